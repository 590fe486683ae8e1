/*
 * Shows a weekly ranking of song use. Pull-to-refresh asks the presenter for page 1 of
 * MusicRankingBean rows, and its showRanking callback puts the first three rows on a podium of
 * bound views and the rest in a MusicRankingAdapter list. appendRanking adds later pages to the
 * list only. pageIndex is set to 1 by onRefresh and to the value passed to onLoadMoreFailed, and
 * is sent to the presenter together with pageSize. The adapter is created in initView, so the view
 * callbacks rely on initView having run first.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MusicRankingContract;
import app.cover.MusicRankingPresenter;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.MusicRankingBean;
import com.prisano.biz.ui.adapter.MusicRankingAdapter;
import com.prisano.biz.widget.CircleImageView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class MusicRankingActivity extends BaseMvpActivity<MusicRankingPresenter,
        MusicRankingContract.MusicRankingView> implements MusicRankingContract.MusicRankingView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Each podium slot (left, center, right) has background, head, label, song, use and name
     * views. showRanking writes only the background image and the song, use and name texts, and
     * leaves head and label as laid out.
     */
    @BindView(R.id.iv_bg_left)
    CircleImageView mIvBgLeft;
    @BindView(R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.iv_label_left)
    ImageView mIvLabelLeft;
    @BindView(R.id.tv_song_left)
    TextView mTvSongLeft;
    @BindView(R.id.cl_left)
    ConstraintLayout mClLeft;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_bg_center)
    ImageView mIvBgCenter;
    @BindView(R.id.iv_head_center)
    ImageView mIvHeadCenter;
    @BindView(R.id.iv_label_center)
    ImageView mIvLabelCenter;
    @BindView(R.id.tv_song_center)
    TextView mTvSongCenter;
    @BindView(R.id.cl_center)
    ConstraintLayout mClCenter;
    @BindView(R.id.iv_bg_right)
    ImageView mIvBgRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_label_right)
    ImageView mIvLabelRight;
    @BindView(R.id.tv_song_right)
    TextView mTvSongRight;
    @BindView(R.id.cl_right)
    ConstraintLayout mClRight;
    @BindView(R.id.view_bg)
    View mViewBg;
    @BindView(R.id.tv_center_num)
    TextView mTvCenterNum;
    @BindView(R.id.tv_right_num)
    TextView mTvRightNum;
    @BindView(R.id.tv_use_right)
    TextView mTvUseRight;
    @BindView(R.id.tv_name_right)
    TextView mTvNameRight;
    @BindView(R.id.tv_use_center)
    TextView mTvUseCenter;
    @BindView(R.id.tv_name_center)
    TextView mTvNameCenter;
    @BindView(R.id.tv_use_left)
    TextView mTvUseLeft;
    @BindView(R.id.tv_name_left)
    TextView mTvNameLeft;
    @BindView(R.id.rv_cover_ranking)
    RecyclerView mRecycler;
    @BindView(R.id.cl_item)
    ConstraintLayout mClItem;
    private MusicRankingAdapter adapter;
    /**
     * Pages are 1-based with 10 rows each, and refresh resets to page 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        // The layout comes from com.prisano.business.R, the same class the binding reads its view
        // ids from.
        return com.prisano.business.R.layout.activity_music_ranking;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // This starts a refresh, which calls onRefresh and so requests page 1.
        refreshLayout.autoRefresh();
        mTitleBar.adjustHeight();
        mTitleBar.setTitle("歌曲使用周榜");
        mTitleBar.setLeftIcon(com.prisano.business.R.drawable.ic_arrow);
        mTitleBar.setTitleTextColor(Color.WHITE);
        mTitleBar.setTitleTextFace(Typeface.DEFAULT_BOLD);
        // adapter starts with no data. Its rows arrive only through showRanking and appendRanking.
        adapter = new MusicRankingAdapter();
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // The arguments are page index first, then page size. With a refresh that is (1, 10).
        presenter.loadRanking(pageIndex, pageSize);
    }

    @Override
    public void hideLoading() {
        // Stops the refresh indicator, whether autoRefresh or a user pull started it.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showRanking(List<MusicRankingBean> beanList) {

        // The first page may hold fewer than three entries. Index 0 fills the center slot, 1 the
        // left and 2 the right, and entries from index 3 on go to the list. For example, 10 rows
        // give 3 podium slots and 7 list rows. subList is a view backed by beanList.
        adapter.setNewData(beanList.subList(Math.min(3, beanList.size()), beanList.size()));
        // Left, center and right use indexes 1, 0 and 2, so the top entry sits in the middle.
        if (beanList.size() > 1) {
            // The left slot shows the second-ranked entry. Its image goes into a CircleImageView,
            // while the other two slots use plain ImageViews.
            ImageLoader.loadImage(beanList.get(1).getUser_info().getHead_image(), mIvBgLeft);
            mTvSongLeft.setText(beanList.get(1).getCover_music_name());
            mTvUseLeft.setText(String.valueOf(beanList.get(1).getUser_info().getCover_recording_count()));
            mTvNameLeft.setText(beanList.get(1).getUser_info().getNickname());
        }
        if (beanList.size() > 0) {
            // The image, use count and nickname come from the entry's user info. The song name is
            // read from the entry itself.
            ImageLoader.loadImage(beanList.get(0).getUser_info().getHead_image(), mIvBgCenter);
            mTvSongCenter.setText(beanList.get(0).getCover_music_name());
            mTvUseCenter.setText(String.valueOf(beanList.get(0).getUser_info().getCover_recording_count()));
            mTvNameCenter.setText(beanList.get(0).getUser_info().getNickname());
        }
        // With fewer than three entries this branch is skipped. For example, a 2-row page fills
        // center and left, and the right slot keeps whatever it showed before. The same holds for
        // any slot when the list is smaller than its index.
        if (beanList.size() > 2) {
            ImageLoader.loadImage(beanList.get(2).getUser_info().getHead_image(), mIvBgRight);
            mTvSongRight.setText(beanList.get(2).getCover_music_name());
            mTvUseRight.setText(String.valueOf(beanList.get(2).getUser_info().getCover_recording_count()));
            mTvNameRight.setText(beanList.get(2).getUser_info().getNickname());
        }
        // Turns off load-more when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(mRecycler);
    }

    @Override
    public void appendRanking(List<MusicRankingBean> beanList) {
        // Later pages are appended whole. The podium is only filled from the first page.
        adapter.addData(beanList);
        // Re-arms the adapter's load-more trigger after the appended rows.
        adapter.loadMoreComplete();
    }

    /**
     * This callback does nothing, so the ranking list has no separate loading indicator to hide.
     */
    @Override
    public void hideRankLoading() {

    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // Keeps the page index passed in and marks load-more as failed.
        this.pageIndex = pageIndex;
        adapter.loadMoreFail();
    }

    @Override
    public void showNoMoreRanking() {
        // No more pages, so the adapter stops loading more.
        adapter.loadMoreEnd();
    }

    @Override
    protected MusicRankingPresenter createPresenter() {
        return new MusicRankingPresenter();
    }
}
