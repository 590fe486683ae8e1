/*
 * Shows a paged ranking of covered songs as a podium of the first three entries above a list of
 * the rest. initData sets up the header and adapter, then starts a refresh that reaches onRefresh,
 * which requests page 1 from the presenter. Results arrive through the CoverScoreView methods
 * implemented here: showScores for the first page, appendScores for later pages, and
 * showNoMoreScores or showLoadMoreFailed for the end or a failure. showScores fills the podium and
 * musicList, which podium clicks read by index, and hands the remaining entries to the adapter.
 * Taps on the podium or on a list row both open the detail activity with that entry's music.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverScoreContract;
import app.cover.CoverScorePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverScoreBean;
import com.prisano.biz.ui.activity.CoverMvDetailsActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CoverRankingMusicFragment extends BaseMvpFragment<CoverScorePresenter, CoverScoreContract.CoverScoreView>
        implements CoverScoreContract.CoverScoreView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Three of these ids come from a different R class than the rest of the bindings.
     */
    @BindView(com.gallelia.xt.R.id.iv_bg_left)
    ImageView mIvBgLeft;
    @BindView(R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.tv_song_left)
    TextView mTvSongLeft;
    @BindView(com.gallelia.xt.R.id.iv_bg_center)
    ImageView mIvBgCenter;
    @BindView(R.id.iv_head_center)
    ImageView mIvHeadCenter;
    @BindView(R.id.tv_song_center)
    TextView mTvSongCenter;
    @BindView(com.gallelia.xt.R.id.iv_bg_right)
    ImageView mIvBgRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tv_song_right)
    TextView mTvSongRight;
    @BindView(com.gallelia.xt.R.id.cl_item)
    ConstraintLayout mClContent;
    @BindView(R.id.tv_center_num)
    TextView mTvCenter;
    @BindView(R.id.tv_right_num)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_cover_ranking)
    RecyclerView mRecyclerView;
    @BindView(R.id.mcv_cover_pk)
    MaterialCardView mCardView;

    /**
     * Holds ranking entries from the fourth one onward; it is created in initData.
     */
    private CoverRankingMusicAdapter adapter;

    /**
     * Pixel sizes for the three lines of a podium label, read in initData and used by bindTopItem.
     */
    private int titleTextSize, nameTextSize, countTextSize;

    /**
     * pageIndex is 1-based: onRefresh resets it to 1, onLoadMoreRequested increments it, and
     * showLoadMoreFailed sets it back.
     */
    private int pageIndex = 1, pageSize = 20;

    /**
     * Music of the first three entries received, in order: index 0 is the center slot, 1 the left
     * slot and 2 the right slot.
     */
    private List<CoverMusicBean> musicList = new ArrayList<>();

    // ranking type passed with each score request
    private int rankType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_cover_ranking;
    }

    @Override
    protected void initData() {
        titleTextSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        nameTextSize = getResources().getDimensionPixelSize(R.dimen.sp_10);
        countTextSize = getResources().getDimensionPixelSize(R.dimen.sp_20);

        // The title has two lines: a first line at sp_30 and a second line at the default size.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("歌曲翻唱周榜")
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_30)).appendLine()
                .append("本榜按翻唱次数排行");

        mClContent.setBackgroundResource(R.drawable.drawable_cover_ranking_music_bg);
        mTvTitle.setText(spanUtils.create());
        mTitleBar.adjustHeight();
        mTitleBar.setLeftIconAndColor(R.drawable.icon_back_white, android.R.color.white);
        mTitleBar.setRightText("榜单规则");
        // The right title action opens the ranking rules page in a web fragment.
        mTitleBar.setOnTitleRightClickListener(() ->
                UiUtils.openWebFragment(this, "http://m.musicapp.example/apppage/rankRules", 0));

        mTvCenter.setText("音乐/上传用户");
        mTvRight.setText("翻唱次数");

        mCardView.setVisibility(View.GONE);
        initTopThreeViews();

        // The adapter starts with no data. The first page reaches it through showScores, minus
        // the podium entries.
        adapter = new CoverRankingMusicAdapter(null);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        // autoRefresh leads to onRefresh, which issues the first page request; refreshLayout is
        // inherited from the base fragment.
        refreshLayout.autoRefresh();

        setupAdapterClick();
    }

    /**
     * 绘制前三的轮廓和高度
     */
    private void initTopThreeViews() {
        // Each avatar is forced to the same square size, dp_72 on both axes.
        int size = getResources().getDimensionPixelSize(R.dimen.dp_72);
        ViewGroup.LayoutParams leftParams = mIvHeadLeft.getLayoutParams();
        leftParams.height = size;
        leftParams.width = size;
        mIvHeadLeft.setLayoutParams(leftParams);

        ViewGroup.LayoutParams centerParams = mIvHeadCenter.getLayoutParams();
        centerParams.height = size;
        centerParams.width = size;
        mIvHeadCenter.setLayoutParams(centerParams);

        ViewGroup.LayoutParams rightParams = mIvHeadRight.getLayoutParams();
        rightParams.height = size;
        rightParams.width = size;
        mIvHeadRight.setLayoutParams(rightParams);

        // Each podium background is a rounded rectangle with a colored stroke, one color per slot.
        GradientDrawable left = new GradientDrawable();
        left.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_5));
        left.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_2), Color.parseColor("#51F1FF"));
        mIvBgLeft.setBackground(left);

        GradientDrawable center = new GradientDrawable();
        center.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_5));
        center.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_2), Color.parseColor("#FFD40D"));
        mIvBgCenter.setBackground(center);

        GradientDrawable right = new GradientDrawable();
        right.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_5));
        right.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_2), Color.parseColor("#FF973B"));
        mIvBgRight.setBackground(right);
    }

    @OnClick({R.id.cl_left, R.id.cl_center, R.id.cl_right})
    void onItemClick(View v) {
        // Slots map to musicList indices: center 0, left 1, right 2. Each branch checks size
        // first, so with only two entries a tap on the right slot does nothing, and a null music
        // entry is skipped.
        if (ListUtils.isNotEmpty(musicList)) {
            int id = v.getId();
            if (id == R.id.cl_left) {
                if (musicList.size() > 1 && musicList.get(1) != null) openMvDetail(musicList.get(1));
            } else if (id == R.id.cl_center) {
                if (musicList.size() > 0 && musicList.get(0) != null) openMvDetail(musicList.get(0));
            } else if (id == R.id.cl_right) {
                if (musicList.size() > 2 && musicList.get(2) != null) openMvDetail(musicList.get(2));
            }
        }
    }

    @Override
    protected CoverScorePresenter createPresenter() {
        return new CoverScorePresenter();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes later load-more requests count again from the first page.
        pageIndex = 1;
        presenter.loadRanking(rankType, pageSize, pageIndex);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation started by autoRefresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showScores(List<CoverScoreBean.CoverScoreDataBean> scoreList) {
        // musicList is rebuilt because bindTopItem appends to it; without clearing, a refresh
        // would push new podium music past index 2, and podium taps would open the old entries.
        musicList.clear();
        int size = scoreList.size();
        // The adapter gets data only when more than two entries arrive. With 23 entries, entries 0
        // to 2 fill the podium and subList(3, 23) gives 20 list rows; with exactly three,
        // subList(3, 3) is empty. With fewer, the unfilled slots and the adapter keep their
        // previous contents.
        if (size > 0) {
            CoverScoreBean.CoverScoreDataBean centerBean = scoreList.get(0);
            bindTopItem(centerBean, mIvHeadCenter, mTvSongCenter);
            if (size > 1) {
                CoverScoreBean.CoverScoreDataBean leftBean = scoreList.get(1);
                bindTopItem(leftBean, mIvHeadLeft, mTvSongLeft);

                if (size > 2) {
                    CoverScoreBean.CoverScoreDataBean rightBean = scoreList.get(2);
                    bindTopItem(rightBean, mIvHeadRight, mTvSongRight);

                    scoreList = scoreList.subList(3, size);
                    adapter.setNewData(scoreList);
                    // When the rows fit on one screen, load more is turned off so a short list
                    // does not trigger another page request.
                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                }
            }

        }
    }

    /**
     * Builds a podium label: song name and uploader nickname when present, and the cover count
     * always. Music is added to musicList even when it is null, so each slot keeps its index.
     */
    private void bindTopItem(CoverScoreBean.CoverScoreDataBean bean, ImageView imageView, TextView textView) {
        final CoverMusicBean musicBean = bean.getMusicData();
        SpanUtils spanUtils = new SpanUtils();
        musicList.add(musicBean);
        if (musicBean != null) {
            spanUtils.append(musicBean.getCoverMusicName()).setFontSize(titleTextSize).appendLine();
            ImageLoader.loadHeadImage(musicBean.getImageUrl(), imageView);
            final PersonalBean personal = musicBean.getUserInfo();
            if (personal != null) {
                spanUtils.append(personal.getNickname()).setFontSize(nameTextSize).appendLine();
            }
        }
        // The count always goes last at countTextSize; with null music the label holds only the
        // count and no new image is loaded.
        spanUtils.append(String.valueOf(bean.getCoverCount())).setFontSize(countTextSize);
        textView.setText(spanUtils.create());
    }

    @Override
    public void appendScores(List<CoverScoreBean.CoverScoreDataBean> scoreList) {
        // Later pages are added after the existing rows; loadMoreComplete lets the adapter ask for
        // the next page on further scrolling.
        adapter.addData(scoreList);
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreFailed(int lastLoadedPage) {
        // Restores the page the presenter reports as last loaded, so the next onLoadMoreRequested
        // retries the failed one: if page 3 fails and lastLoadedPage is 2, the retry requests page
        // 3 again.
        this.pageIndex = lastLoadedPage;
        adapter.loadMoreFail();
    }

    @Override
    public void showMyScore(CoverScoreBean.CoverScoreDataBean bean) {

    }

    private void setupAdapterClick() {
        adapter.setOnItemClickListener((quickAdapter, v, p) -> {
            // p indexes the adapter's data, which leaves out the podium, so p 0 is the fourth
            // entry overall; getMusicData may be null and is passed on as it is.
            final CoverScoreBean.CoverScoreDataBean bean = (CoverScoreBean.CoverScoreDataBean) quickAdapter.getData().get(p);
            openMvDetail(bean.getMusicData());
        });
    }

    private void openMvDetail(CoverMusicBean music) {
        final Bundle bundle = new Bundle();
        // The music travels as a Parcelable under this key, so the detail activity must read the
        // same key.
        bundle.putParcelable("key_parcelable_bean", music);
        ActivityNavigator.startActivity(this, bundle, CoverMvDetailsActivity.class);
    }

    @Override
    public void hideScoreLoading() {
    }

    @Override
    public void showNoMoreScores() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; if it fails, showLoadMoreFailed winds it back.
        pageIndex++;
        presenter.loadRanking(rankType, pageSize, pageIndex);
    }

    /**
     * Renders one list row per entry: rank and cover count always, and image, song name and
     * uploader line only when the entry has music.
     */
    public class CoverRankingMusicAdapter extends BaseQuickAdapter<CoverScoreBean.CoverScoreDataBean, BaseViewHolder> {

        CoverRankingMusicAdapter(@Nullable List<CoverScoreBean.CoverScoreDataBean> data) {
            super(R.layout.item_cover_ranking_music, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverScoreBean.CoverScoreDataBean item) {
            // The rank comes from the entry itself, not the row position, so numbering stays right
            // even though the podium entries are not in the list.
            helper.setText(R.id.tv_num, String.valueOf(item.getRanking()))
                    .setText(R.id.tv_score_cover_pk, String.valueOf(item.getCoverCount()));

            final CoverMusicBean musicBean = item.getMusicData();
            // Rows without music set only rank and count; the uploader line also needs user info.
            if (musicBean != null) {
                ImageView iv = helper.getView(R.id.iv_pic);
                ImageLoader.loadItemImage(item.getMusicData().getImageUrl(), iv);
                helper.setText(R.id.tv_title, musicBean.getCoverMusicName());

                PersonalBean personal = musicBean.getUserInfo();
                if (personal != null) {
                    helper.setText(R.id.tv_name, "提供-" + personal.getNickname());
                }
            }
        }
    }

}
