/*
 * Shows a paged list of songs with a header image and a title bar that fades in as the page
 * scrolls. An initial auto refresh asks the presenter for page 1, and load-more requests ask for
 * each later page; the presenter answers through the view methods, which replace or append adapter
 * data. Tapping a row opens the player with the whole list and a fixed play type, and EventBus
 * events carrying that play type move the highlighted row. Bus registration lasts from onStart to
 * onStop, so events sent while stopped are not delivered here.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.event.musicplay.PlaySeekEvent;
import com.prisano.biz.bean.event.musicplay.SnapEvent;
import com.prisano.biz.contract.PlayListContract;
import com.prisano.biz.music.MusicService;
import app.base.BasePresenter;
import com.prisano.biz.presenter.PlayListPresenter;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.DensityUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayListActivity extends BaseMvpActivity implements BaseQuickAdapter.RequestLoadMoreListener, PlayListContract.View {

    @BindView(R.id.rv_song_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_bg_song_list)
    ImageView mIvBg;
    @BindView(R.id.iv_head_song_list)
    ImageView mIvHead;
    @BindView(R.id.nsv_song_list)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_title_bg_song_list)
    ImageView mIvTitleBg;
    @BindView(R.id.tv_back_song_list)
    TextView mTvBack;
    @BindView(R.id.fl_title_song_list)
    FrameLayout mFlTitle;
    @BindView(R.id.tv_name_play_list)
    TextView mTvName;
    @BindView(R.id.tv_num_play_list)
    TextView mTvNum;
    @BindView(R.id.tv_title_song_list)
    TextView mTvTitle;
    @BindView(R.id.voice_view_song_list)
    VoicePlayingView mPlayingView;
    /**
     * Page index sent with each load; onRefresh resets it to 1 and each load-more request
     * increments it before asking.
     */
    private int pageIndex = 1;//页码，用于加载更多
    private int pageSize = 20;
    /**
     * Scroll range over which the title bar goes from transparent to opaque: the 225dp header
     * height minus the title bar height.
     */
    private int maxScrollDistance;
    /**
     * Adapter position of the row drawn in the accent colour; -1 matches no row, so nothing is
     * highlighted until a matching SnapEvent arrives.
     */
    private int highlightPosition = -1;
    private PlayListAdapter adapter;
    /**
     * Tag placed in the bundle for the player screen; onSnapPager ignores events whose play type
     * differs, so only playback started from this list moves the highlight.
     */
    private final int playType = 30;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title bar is made tall enough to sit under the status bar, plus a 44dp bar below it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlTitle.getLayoutParams();
        params.height = getStatusBarHeight() + DensityUtils.dp2px(44);
        mFlTitle.setLayoutParams(params);
        maxScrollDistance = DensityUtils.dp2px(225) - params.height;

        mTvBack.setCompoundDrawablesWithIntrinsicBounds(getTintedDrawable(R.drawable.icon_back, android.R.color.white), null, null, null);
        // Color.alpha(0) evaluates to 0, a fully transparent colour, so the title text starts
        // hidden until scrolling raises its alpha.
        mTvTitle.setTextColor(Color.alpha(0));
        mTvTitle.setText(R.string.text_my_collect_music);
        adapter = new PlayListAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new com.prisano.biz.widget.ListItemDecoration());

        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, x, y, oldx, oldy) -> {
            updateTitleAlpha(y);
        });
        adapter.setOnItemClickListener((a, v, p) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("key_music_play_type", playType);
            // The tapped bean and a copy of the full current list go to the player screen, so it
            // can page through the same songs.
            bundle.putParcelable("key_music_play_bean", adapter.getData().get(p));
            bundle.putParcelableArrayList("key_music_play_list", new ArrayList<>(adapter.getData()));
            ActivityNavigator.openActivity(PlayListActivity.this, bundle, ChannelPlayActivity.class);
        });
        adapter.setOnItemChildClickListener((a, v, p) -> {
           if(v.getId() == R.id.iv_play_songs) {
               ShareDialogFragment dialogFragment = new ShareDialogFragment();
               dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
           }
        });
        refreshLayout.setEnableRefresh(true);
        // Starts a refresh as soon as the screen opens, so the first page loads without a pull
        // gesture.
        refreshLayout.autoRefresh();
    }

    /**
     * Maps scroll offset to title opacity. For example, with maxScrollDistance 300 and scollY 150,
     * alpha is 0.5 and both the background and the black title text get alpha 127. Past the range,
     * both stay fully opaque.
     */
    private void updateTitleAlpha(int scollY){
        if(scollY < 0){
            scollY = 0;
        }
        float alpha = Math.abs(scollY) * 1.0f / maxScrollDistance;
       Drawable mDrawable = mIvTitleBg.getDrawable();
        if (mDrawable == null) {
            return;
        }
        if(scollY <= maxScrollDistance) {
            // mutate() gives this view its own drawable state, so the alpha change does not reach
            // other users of the same drawable.
            Drawable drawable = mDrawable.mutate();
            drawable.setAlpha((int) (alpha * 255));
            mIvTitleBg.setImageDrawable(mDrawable);
            mTvTitle.setTextColor(Color.argb((int) (alpha *255), 0 , 0 , 0));
        } else {
            mDrawable.mutate().setAlpha(255);
            mIvTitleBg.setImageDrawable(mDrawable);
            mTvTitle.setTextColor(Color.argb(255, 0, 0, 0));
        }

    }

    @OnClick({R.id.tv_back_song_list, R.id.voice_view_song_list})
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_back_song_list:
                onBackPressed();
                break;
            case R.id.voice_view_song_list:
                // Asks the music service to act on the current play list; the action string is
                // interpreted there.
                MusicService.sendAction(this, "com.prisano.biz.music.current_play_list");
                break;
        }
    }

    private void loadCoverImages() {
        // Nothing is loaded when the list is empty, so the header keeps whatever it showed before.
        if(adapter.getData().size() > 0) {
            // 使用第一首歌曲的封面作为歌单封面
            String cover = adapter.getData().get(0).getMusi_cover();
            ImageLoader.load(cover, mIvHead, R.drawable.icon_logo_default);
            ImageLoader.loadBackground(getApplicationContext(), cover, mIvBg);
            ImageLoader.loadBackground(getApplicationContext(), cover, mIvTitleBg);
            // The title background gets the same cover but starts invisible, matching the
            // transparent title at scroll 0.
            mIvTitleBg.setImageAlpha(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered checks keep register and unregister from running twice when onStart and
        // onStop repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The playing indicator stops while the screen is not visible; a later PlaySeekEvent
        // starts it again.
        mPlayingView.stopPointers();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnapPager(SnapEvent event) {
        if (event.getPlayType() != playType) {
            return;
        }
        MainRecommendBean.MusiListBean bean = event.getBean();
        // Only the first row whose song id matches is highlighted. If no row matches, the previous
        // highlight stays.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(bean.getMusi_id(), adapter.getData().get(i).getMusi_id())) {
                highlightPosition = i;
                // A full redraw is needed so the previously highlighted row also goes back to
                // normal colours, not just the new one.
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySeekEvent(PlaySeekEvent event) {
        mPlayingView.startPointers();
    }

    protected PlayListPresenter createPresenter() {
        return new PlayListPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        ((PlayListPresenter) presenter).loadPlayList(pageSize, pageIndex);
    }

    @Override
    public void showSongs(List<MainRecommendBean.MusiListBean> mBeanList) {
        adapter.setNewData(mBeanList);
        // If page 1 does not fill the screen, load-more is turned off, so no request for a further
        // page is made.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        loadCoverImages();
    }

    @Override
    public void appendSongs(List<MainRecommendBean.MusiListBean> list) {
        adapter.addData(list);
        // Ends the load-more state so the adapter can request the next page on further scrolling.
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showEmpty() {
        EmptyStatusView view = new EmptyStatusView(this);
        view.setDrawableTop(R.drawable.drawable_empty_collect_songs);
        view.setTitleAndSubtitleRes(R.string.text_songs_details_top, R.string.text_songs_details_bottom);
        adapter.setEmptyView(view);
    }

    @Override
    public void showSongCount(int num) {
        String text = "全部歌曲："+num;
        mTvNum.setText(text);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        pageIndex++;
        ((PlayListPresenter) presenter).loadPlayList(pageSize, pageIndex);

    }

    @Override
    public void onRetry() {

    }

    private class PlayListAdapter extends BaseQuickAdapter<MainRecommendBean.MusiListBean, BaseViewHolder> {
        PlayListAdapter(@Nullable List<MainRecommendBean.MusiListBean> data) {
            super(R.layout.item_play_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainRecommendBean.MusiListBean item) {
            ImageView ivHead = helper.getView(R.id.iv_head_play_list);
            TextView tvTitle = helper.getView(R.id.tv_title_play_list);
            TextView tvAuthor = helper.getView(R.id.tv_author_play_list);
            // Both branches set colours because row views are recycled; without the else, a reused
            // row would keep the accent colour.
            if(helper.getAdapterPosition() == highlightPosition) {
                int textColor = ContextCompat.getColor(getApplicationContext(), R.color.colorAccent);
                tvTitle.setTextColor(textColor);
                tvAuthor.setTextColor(textColor);
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_6D6D6D));
                tvAuthor.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_999999));
            }
            helper.setText(R.id.tv_title_play_list, item.getMusi_name())
                    .setText(R.id.tv_author_play_list, item.getSinger())
                    .addOnClickListener(R.id.iv_play_songs);
        }
    }
}
