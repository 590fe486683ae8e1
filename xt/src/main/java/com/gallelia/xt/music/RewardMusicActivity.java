/*
 * Shows a reward screen: a three-column grid of six fixed amounts, each shown with a
 * smaller-styled currency suffix, over a blurred cover image loaded in the background. Tapping a
 * cell marks that grid child selected and clears the others, and the row at adapter position 0 is
 * marked selected when bound.
 */
package com.gallelia.xt.music;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.SystemBarHelper;
import com.gallelia.xt.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RewardMusicActivity extends BaseActivity {

    @BindView(R.id.reward_iv_cover)
    ImageView ivCover;
    @BindView(R.id.orv_reward_money)
    RecyclerView mRecyclerView;
    @BindView(R.id.base_toolbar_iv_back)
    ImageView ivBack;
    @BindView(R.id.base_toolbar_tv_title)
    TextView textTitle;
    @BindView(R.id.base_toolbar_ll)
    LinearLayout titleLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_music);
    }

    @Override
    protected void initImmersionBar() {
        // Keyboard handling is turned on for the immersive status bar setup.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        // The base toolbar is hidden; the layout's own title bar is padded for the status bar
        // instead.
        hideToolbar();
        SystemBarHelper.setHeightAndPadding(this, titleLL);
        textTitle.setText("赞赏");
        bindBackButton(ivBack);

        // Amounts are kept as strings, since the adapter only appends the currency suffix to them.
        List<String> moneys = new ArrayList<>();
        moneys.add("1");
        moneys.add("5");
        moneys.add("10");
        moneys.add("50");
        moneys.add("100");
        moneys.add("500");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));

        mRecyclerView.setAdapter(new RewardMoneyAdapter(moneys));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Walks the attached children and selects only the one whose index equals the
                // tapped position.
                for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                    mRecyclerView.getChildAt(i).setSelected(i == position);
                }
            }
        });
        // Starts with no arguments; loadBlurCover ignores them and uses a fixed image path.
        new RewardCoverTask().execute(new String[0]);
    }

    @Override
    protected void initData() {

    }

    @OnClick
    void showOtherMoney() {

    }

    @OnClick
    void payReward() {

    }

    private class RewardMoneyAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public RewardMoneyAdapter(@Nullable List<String> data) {
            super(R.layout.item_reward_money, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindMoneyItem(helper,item);
        }

        protected void bindMoneyItem(BaseViewHolder helper, String item) {

            // Position 0 is marked selected when bound, so the first amount starts highlighted.
            if (helper.getAdapterPosition() == 0) {
                helper.getView(R.id.item_reward_money_ll).setSelected(true);
            }

            // The span covers only the last character, e.g. "50元" has length 3 and [2, 3) styles
            // just the suffix with style_12_theme.
            String str = item+"元";
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            ssb.setSpan(new TextAppearanceSpan(RewardMusicActivity.this,R.style.style_12_theme),str.length()-1,str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_reward_money_num,ssb);
        }
    }

    private class RewardCoverTask extends AsyncTask{

        Drawable cover = null;

        @Override
        protected Object doInBackground(Object[] params) {
            return loadBlurCover((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showCover((Drawable) o);
        }

        /**
         * Loads a fixed image at 100x100 with blur radius 20; on failure it falls back to the
         * default_bg colour, so showCover still gets a drawable.
         */
        protected Drawable loadBlurCover(String... param) {
            String path = "https://service.musicapp.example/res/customer/00000000000000000000000000000000/music/pic/200657913582.png";
            try {
                cover = Glide.with(getApplicationContext())
                        .load(path)
                        .bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(getApplicationContext(), Glide.get(getApplicationContext()).getBitmapPool(), 20))
                        .into(100,100)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
                cover = getResources().getDrawable(R.color.default_bg);
            }

            return cover;
        }

        protected void showCover(Drawable cover) {
            if (cover != null) {
                // Cross-fades over 200 ms from any image already in place; otherwise the image is
                // set directly.
                if (ivCover.getDrawable() != null) {
                    TransitionDrawable transitionDrawable =
                            new TransitionDrawable(new Drawable[] {ivCover.getDrawable(), cover});
                    ivCover.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(200);
                } else {
                    ivCover.setImageDrawable(cover);
                }
            }
        }
    }
}
