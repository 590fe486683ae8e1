/*
 * Shows a paged ranking whose kind comes from the "type" argument: type 1 ranks by integral count,
 * any other value by hit-vote count. initData reads the type, builds the header, sets up the
 * adapter and starts an automatic refresh. onRefresh and onLoadMoreRequested ask the presenter for
 * pages of mPageSize rows, and the presenter answers through the view callbacks. showScores splits
 * a first page so the top three entries fill the podium views and the rest fill the list, while
 * showMyScore fills the current user's row.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverScoreContract;
import app.cover.CoverScorePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverScoreBean;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.TitleBar;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：翻唱排行页面
 */

public class CoverRankingOtherFragment extends BaseMvpFragment<CoverScorePresenter, CoverScoreContract.CoverScoreView> implements CoverScoreContract.CoverScoreView,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set from the arguments in initData and read by bindTopItem, showMyScore, the adapter rows
     * and every loadRanking request; 1 selects integral counts and every other value selects
     * hit-vote counts, including the default 0 when no arguments exist.
     */
    private int mType;

    @BindView(R.id.cl_left)
    ConstraintLayout mClLeft;
    @BindView(R.id.cl_center)
    ConstraintLayout mClCenter;
    @BindView(R.id.cl_right)
    ConstraintLayout mClRight;

    @BindView(R.id.iv_bg_left)
    ImageView mIvBgLeft;
    @BindView(R.id.iv_bg_center)
    ImageView mIvBgCenter;
    @BindView(R.id.iv_bg_right)
    ImageView mIvBgRight;

    @BindView(com.prisano.business.R.id.tv_center_num)
    TextView mTvCenter;
    @BindView(com.prisano.business.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(com.prisano.business.R.id.rv_cover_ranking)
    RecyclerView mRecyclerView;
    @BindView(com.prisano.business.R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(com.prisano.business.R.id.tv_song_left)
    TextView mTvSongLeft;
    @BindView(com.prisano.business.R.id.iv_head_center)
    ImageView mIvHeadCenter;
    @BindView(com.prisano.business.R.id.tv_song_center)
    TextView mTvSongCenter;
    @BindView(com.prisano.business.R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(com.prisano.business.R.id.tv_song_right)
    TextView mTvSongRight;
    @BindView(com.prisano.business.R.id.tv_right_num)
    TextView mTvRight;

    @BindView(com.prisano.business.R.id.tv_num)
    TextView mTvNum;
    @BindView(com.prisano.business.R.id.iv_head)
    ImageView mIvHead;
    @BindView(com.prisano.business.R.id.tv_name)
    TextView mTvName;
    @BindView(com.prisano.business.R.id.tv_score_cover_pk)
    TextView mTvScore;

    @BindView(com.prisano.business.R.id.iv_label_center)
    ImageView mIvLabelCenter;
    @BindView(com.prisano.business.R.id.iv_label_left)
    ImageView mIvLabelLeft;
    @BindView(com.prisano.business.R.id.iv_label_right)
    ImageView mIvLabelRight;
    @BindView(R.id.cl_item)
    ConstraintLayout mClContent;
    @BindView(com.prisano.business.R.id.tv_title)
    TextView mTvTitle;

    /**
     * Pixel sizes filled by initViews and used by bindTopItem for the nickname line and the score
     * line, so initViews has to run before the first showScores.
     */
    private int mSmallTextSize;
    private int mLargeTextSize;
    private CoverRankingAdapter mAdapter;
    /**
     * One-based page number: reset to 1 on refresh, advanced before each load-more request and
     * restored by showLoadMoreFailed.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    /**
     * User ids of the podium in bindTopItem call order: index 0 is the center entry, 1 the left
     * and 2 the right, which is the mapping onItemClick reads back.
     */
    private List<String> mUserIds = new ArrayList<>();


    /**
     * The type goes into the fragment arguments under "type", which initData reads back, so the
     * ranking kind survives fragment recreation.
     */
    public static CoverRankingOtherFragment newInstance(int type) {
        CoverRankingOtherFragment fragment = new CoverRankingOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Podium layout follows rank: the center gets the first-place background, the left the second
     * and the right the third. Each label is lifted by the dp_20 size so it sits above its card.
     */
    private void initViews() {
        mSmallTextSize = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.sp_12);
        mLargeTextSize = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.sp_20);
        int botMargin = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.dp_20);
        mIvLabelLeft.setTranslationY(-botMargin);
        mIvLabelCenter.setTranslationY(-botMargin);
        mIvLabelRight.setTranslationY(-botMargin);
        mClLeft.setBackground(ContextCompat.getDrawable(getContext(), com.prisano.business.R.drawable.shape_cover_ranking_top_bg_two));
        mClCenter.setBackground(ContextCompat.getDrawable(getContext(), com.prisano.business.R.drawable.shape_cover_ranking_top_bg_one));
        mClRight.setBackground(ContextCompat.getDrawable(getContext(), com.prisano.business.R.drawable.shape_cover_ranking_top_bg_three));
        mIvBgLeft.setImageResource(com.prisano.business.R.drawable.icon_cover_ranking_game_bg_two);
        mIvBgCenter.setImageResource(com.prisano.business.R.drawable.icon_cover_ranking_game_bg_one);
        mIvBgRight.setImageResource(com.prisano.business.R.drawable.icon_cover_ranking_game_bg_three);
        mTvCenter.setText("用户昵称");
        mTitleBar.adjustHeight();
        mTitleBar.setLeftIconAndColor(com.prisano.business.R.drawable.icon_back_white, android.R.color.white);
        mTitleBar.setRightText("榜单规则");
        // The right title action opens the ranking-rules web page in a web fragment.
        mTitleBar.setOnTitleRightClickListener(() -> UiUtils.openWebFragment(this, "http://m.app.example/apppage/rankRules", 0));
    }


    private void initAdapterListener() {
        // The position indexes the adapter data, which starts at the fourth entry of the first
        // page, so rows never point at podium users.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CoverScoreBean.CoverScoreDataBean itemDataBean = mAdapter.getData().get(position);
            String userId = itemDataBean.getUserId();
            openPersonalHome(userId);
        });
    }

    private void openPersonalHome(String userId) {
        PersonalHomeActivity.start(getContext(), userId);
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.fm_cover_ranking;
    }

    @Override
    protected void initData() {
        // Runs first so the text sizes bindTopItem needs are set before any data can arrive.
        initViews();
        Bundle bundle = getArguments();
        // Without arguments mType stays 0 and no header title is set.
        if (bundle != null) {
            mType = bundle.getInt("type");
            SpanUtils spanUtils = new SpanUtils();
            int bigTextSize = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.sp_30);
            int smallTextSize = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.sp_15);
            if (mType == 1) {
                spanUtils
                        .append("翻唱排位赛新星榜")
                        .setFontSize(bigTextSize)
                        .appendLine()
                        .append("本榜按积分多少排行")
                        .setFontSize(smallTextSize);
                mTvRight.setText("积分");
                mClContent.setBackgroundResource(com.prisano.business.R.drawable.drawable_cover_ranking_game_bg);
            } else {
                spanUtils
                        .append("慧眼星探榜")
                        .setFontSize(bigTextSize)
                        .appendLine()
                        .append("本榜按投票成功次数排行")
                        .setFontSize(smallTextSize);
                mTvRight.setText("投中次数");
                mClContent.setBackgroundResource(com.prisano.business.R.drawable.drawable_cover_ranking_star_bg);
            }
            mTvTitle.setText(spanUtils.create());
        }

        mAdapter = new CoverRankingAdapter(null);
        // Attaching the listener to the RecyclerView makes scrolling to the end call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        // The adapter is created and attached before this call because the refresh leads to
        // onRefresh and the presenter callbacks, which all use mAdapter.
        refreshLayout.autoRefresh();
        initAdapterListener();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected CoverScorePresenter createPresenter() {
        return new CoverScorePresenter();
    }

    /**
     * Ends the refresh indicator started by autoRefresh or by the user pulling down.
     */
    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    /**
     * Later pages are added whole to the list with no podium split, then loadMoreComplete lets the
     * footer request the next page.
     */
    @Override
    public void appendScores(List<CoverScoreBean.CoverScoreDataBean> list) {
        mAdapter.addData(list);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void hideScoreLoading() {

    }

    /**
     * The first entries fill the podium views; for example, with 20 entries, index 0 goes to the
     * center, 1 to the left, 2 to the right and indexes 3 to 19 (17 rows) become the list. An
     * empty list changes nothing, and the list is replaced only when at least three entries
     * arrive. subList is a view backed by the list the presenter passed in.
     */
    @Override
    public void showScores(List<CoverScoreBean.CoverScoreDataBean> list) {
        int size = list.size();
        if (size > 0) {
            mUserIds.clear();
            bindTopItem(list.get(0), mIvHeadCenter, mTvSongCenter);
            if (size > 1) {
                bindTopItem(list.get(1), mIvHeadLeft, mTvSongLeft);
                if (size > 2) {
                    bindTopItem(list.get(2), mIvHeadRight, mTvSongRight);
                    mAdapter.setNewData(list.subList(3, size));
                    // Turns load-more off when the rows do not fill the RecyclerView, so a short
                    // first page does not trigger a request for page 2.
                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                }
            }
        }
    }

    /**
     * The id is added before anything else, so mUserIds order always follows the call order in
     * showScores. The text is the nickname in the small size and then the score in the large size
     * on a new line. If the user info is null, only the score is set and the head image keeps
     * whatever it showed before.
     */
    private void bindTopItem(CoverScoreBean.CoverScoreDataBean itemBean, ImageView ivHead, TextView tvSong) {
        mUserIds.add(itemBean.getUserId());
        PersonalBean userInfo = itemBean.getUserInfo();
        SpanUtils spanUtils = new SpanUtils();
        if (userInfo != null) {
            ImageLoader.load(userInfo.getHeadImage(), ivHead);
            spanUtils
                    .append(userInfo.getNickname())
                    .setFontSize(mSmallTextSize)
                    .appendLine();
        }
        if (mType == 1) {
            spanUtils.append(String.valueOf(itemBean.getIntegralCount())).setFontSize(mLargeTextSize);
        } else {
            spanUtils.append(String.valueOf(itemBean.getHitVoteCount())).setFontSize(mLargeTextSize);
        }
        tvSong.setText(spanUtils.create());
    }

    /**
     * Fills the current user's row. A ranking of 0 shows the not-ranked label instead of a number.
     * When user info exists, the head view is resized to the dp_40 size before the image loads.
     */
    @Override
    public void showMyScore(CoverScoreBean.CoverScoreDataBean itemBeans) {
        if (mType == 1) {
            mTvScore.setText(String.valueOf(itemBeans.getIntegralCount()));
        } else {
            mTvScore.setText(String.valueOf(itemBeans.getHitVoteCount()));
        }
        if (itemBeans.getRanking() == 0) {
            mTvNum.setText("未上榜");
        } else {
            mTvNum.setText(String.valueOf(itemBeans.getRanking()));
        }
        PersonalBean userInfo = itemBeans.getUserInfo();
        if (userInfo != null) {
            ViewGroup.LayoutParams layoutParams = mIvHead.getLayoutParams();
            layoutParams.width = layoutParams.height = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.dp_40);
            mIvHead.setLayoutParams(layoutParams);
            ImageLoader.load(userInfo.getHeadImage(), mIvHead);
            mTvName.setText(userInfo.getNickname());
        }
    }

    @Override
    public void showNoMoreScores() {
        mAdapter.loadMoreEnd();

    }

    /**
     * mPage takes the page the presenter hands back, and the next onLoadMoreRequested increments
     * from that value.
     */
    @Override
    public void showLoadMoreFailed(int page) {
        mPage = page;
        mAdapter.loadMoreFail();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1.
        mPage = 1;
        presenter.loadRanking(mType, mPageSize, mPage);
    }

    @Override
    public void onLoadMoreRequested() {
        mPage++;
        presenter.loadRanking(mType, mPageSize, mPage);
    }

    /**
     * Podium clicks map view ids to mUserIds indexes: left to 1, center to 0 and right to 2. The
     * size checks ignore a card with no entry; for example, with only two entries a right-card
     * click does nothing.
     */
    @OnClick({com.prisano.business.R.id.cl_left, com.prisano.business.R.id.cl_center, com.prisano.business.R.id.cl_right})
    void onItemClick(View view) {
        if (!ListUtils.isNotEmpty(mUserIds)) {
            return;
        }
        int id = view.getId();
        if (id == com.prisano.business.R.id.cl_left) {
            if (mUserIds.size() > 1) {
                openPersonalHome(mUserIds.get(1));
            }
        } else if (id == com.prisano.business.R.id.cl_center) {
            if (mUserIds.size() > 0) {
                openPersonalHome(mUserIds.get(0));
            }
        } else if (id == com.prisano.business.R.id.cl_right) {
            if (mUserIds.size() > 2) {
                openPersonalHome(mUserIds.get(2));
            }
        }

    }

    /**
     * Builds the list rows after the podium with the item_cover_ranking layout. The rank number
     * comes from each bean's ranking field, not from the row position. Head image and nickname are
     * set only when user info exists, and the score column follows mType like the podium does.
     */
    private class CoverRankingAdapter extends BaseQuickAdapter<CoverScoreBean.CoverScoreDataBean, BaseViewHolder> {

        CoverRankingAdapter(@Nullable List<CoverScoreBean.CoverScoreDataBean> data) {
            super(com.prisano.business.R.layout.item_cover_ranking, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverScoreBean.CoverScoreDataBean item) {
            PersonalBean userInfo = item.getUserInfo();
            if (userInfo != null) {
                ImageView ivHead = helper.getView(com.prisano.business.R.id.iv_head);
                ImageLoader.load(userInfo.getHeadImage(), ivHead);
                helper.setText(com.prisano.business.R.id.tv_name, userInfo.getNickname());
            }
            helper.setText(com.prisano.business.R.id.tv_num, String.valueOf(item.getRanking()))
                    .setText(com.prisano.business.R.id.tv_score_cover_pk, String.valueOf(mType == 1 ? item.getIntegralCount() : item.getHitVoteCount()));
        }
    }
}
