/*
 * Displays the signed-in user's ranked cover PK record: a season spinner, a three-column stats
 * header inside a collapsing app bar, and a paged PK list in a RecyclerView. initView builds the
 * adapter and asks CoverMineSeasonPresenter for the season list. The presenter then calls back
 * through the CoverSeasonDetailView methods to fill the spinner, the header and the list. Paging
 * state lives in pageNum and seasonId, which loadPkList sends with a fixed page size of 20. Header
 * values are kept in integralCount and ranking so the title bar's right action can hand them to
 * CoverMineScoreActivity.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverSeasonDetailContract;
import app.cover.CoverMineSeasonPresenter;

import butterknife.BindView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.gallelia.xt.R;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.cover.CoverSeasonBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.ShareUtils;
import com.prisano.biz.ui.adapter.CoverDetailPkAdapter;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's own ranked PK seasons: a season spinner, a stats header over a collapsing app
 * bar, and a paged PK list.
 */
public class CoverMineGameActivity extends BaseMvpActivity<CoverMineSeasonPresenter, CoverSeasonDetailContract.CoverSeasonDetailView>
        implements CoverSeasonDetailContract.CoverSeasonDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_bg_cover_mine)
    ImageView mIvBg;
    @BindView(R.id.spinner_season_num_cover_mine)
    Spinner mSpinner;
    @BindView(R.id.tv_left_cover_mine)
    TextView mTvLeft;
    @BindView(R.id.tv_center_cover_mine)
    TextView mTvCenter;
    @BindView(R.id.tv_right_cover_mine)
    TextView mTvRight;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.abl_cover_mine)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rv_cover_mine)
    RecyclerView mRecyclerView;

    /**
     * Season id sent with every PK page request by loadPkList; this class only reads it, so it
     * holds whatever another caller has set, or null.
     */
    String seasonId;

    int selectedSeason = -1;

    /**
     * Latest total points and ranking from bindSeasonDetail; both stay 0 until season details
     * arrive, and the title bar's right action forwards them as extras.
     */
    private int integralCount, ranking;
    /**
     * 1-based page index for loadPkList; onRefresh resets it to 1 and onLoadMoreRequested
     * increments it before each request.
     */
    private int pageNum = 1;
    private CoverDetailPkAdapter pkAdapter;

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.activity_cover_mine_game;
    }

    @Override
    public void showSeasonItems(List<MultiItemEntity> list) {
        pkAdapter.setNewData(list);
        // When the first page does not fill the RecyclerView, load-more is turned off so a short
        // page does not immediately trigger another request.
        pkAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendSeasonItems(List<MultiItemEntity> list) {
        pkAdapter.addData(list);
        // loadMoreComplete lets the adapter fire onLoadMoreRequested again for the next page.
        pkAdapter.loadMoreComplete();
    }

    @Override
    public void showSeasonList(List<CoverSeasonBean> seasonList) {
        List<String> seasonNumList = new ArrayList<>();
        // 拼接每个赛季的显示名称
        for (CoverSeasonBean season : seasonList) {
            // Example: seasonId 3 gives "第3赛季". Labels keep the order of seasonList, so spinner
            // position i matches seasonList.get(i), which is why the listener receives the same
            // list.
            seasonNumList.add("第" + season.getSeasonId() + "赛季");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, com.prisano.business.R.layout.item_cover_mine_game, seasonNumList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new SeasonSelectListener(this, seasonList));
    }

    @Override
    public void showSeasonInfo(CoverSeasonDetailBean detailBean) {
        bindSeasonDetail(detailBean);
    }

    @Override
    public void showSeasonDetailEmpty() {
        // Clears the adapter's backing list in place and notifies, so PKs from a previously shown
        // season disappear and the empty view set below can show.
        pkAdapter.getData().clear();
        pkAdapter.notifyDataSetChanged();
        EmptyStatusView statusView = new EmptyStatusView(this);
        statusView.setDrawableTop(com.prisano.business.R.drawable.drawable_empty_cover_mine_game);
        statusView.setTitleAndSubtitle("你还没有参加翻唱PK", "快去翻唱一首和大家比拼实力吧~~");
        pkAdapter.setEmptyView(statusView);
    }

    @Override
    public void showNoMoreSeasonItems() {
        // Marks the end of the data so the adapter stops requesting further pages.
        pkAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before loading; the request uses the current seasonId and the fixed
        // page size of 20.
        pageNum += 1;
        loadPkList();
    }

    @Override
    protected CoverMineSeasonPresenter createPresenter() {
        return new CoverMineSeasonPresenter();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.adjustHeight();
        mTitleBar.setTitle("我的排位赛");
        // Opens the score screen with the integralCount and ranking last stored by
        // bindSeasonDetail, under the keys CoverMineScoreActivity reads.
        mTitleBar.setOnTitleRightClickListener(() -> {
            Bundle params = new Bundle();
            params.putInt("integralCount", integralCount);
            params.putInt("ranking", ranking);
            ActivityNavigator.start(CoverMineGameActivity.this, params, CoverMineScoreActivity.class);
        });

        mIvBg.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                com.prisano.business.R.drawable.shape_bg_cover_mine_game));

        // The adapter must exist before presenter.loadSeasonList below, because the presenter
        // callbacks write into pkAdapter.
        pkAdapter = new CoverDetailPkAdapter(0, null);
        pkAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pkAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CoverMineItemDecoration(this));

        // Only the season list is requested here; PK pages are requested through loadPkList from
        // onRefresh and onLoadMoreRequested.
        presenter.loadSeasonList();
        setupAppBarListener();
        setupItemChildClick();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadPkList();
    }

    @Override
    public void hideLoading() {
        // refreshLayout is inherited from BaseMvpActivity; finishing it here stops the
        // pull-to-refresh indicator once the presenter is done loading.
        refreshLayout.finishRefresh();
    }

    /**
     * 加载 PK 列表数据
     */
    private void loadPkList() {
        String userId = UserSession.getInstance().getUserId();
        presenter.loadSeasonPkList(seasonId, userId, 20, pageNum);
    }

    /**
     * 监听 AppBar 的位置改变
     */
    private void setupAppBarListener() {
        // verticalOffset is 0 when the app bar is fully expanded and becomes more negative as it
        // collapses, down to -totalScrollRange.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Fully expanded: a transparent status bar and title bar, with a white back icon over
            // the header background.
            if (verticalOffset == 0) {
                StatusBarUtils.setTransparent(this);
                mTitleBar.setBackgroundColor(Color.TRANSPARENT);
                mTitleBar.setLeftIconAndColor(com.prisano.business.R.drawable.icon_back_white, android.R.color.white);
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                mTitleBar.setBackgroundColor(Color.WHITE);
                mTitleBar.setLeftIconAndColor(com.prisano.business.R.drawable.icon_back, android.R.color.black);
            } else { // 按滚动比例渐变标题栏背景的透明度
                // Example: totalScrollRange 300 and verticalOffset -150 give rate 0.5 and alpha
                // 127, a half-transparent white bar. The back icon keeps whatever the last end
                // state set.
                float rate = Math.abs(verticalOffset * 1.0f) / totalScrollRange;
                int alpha = (int) (255 * rate);
                mTitleBar.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
            }
        });
    }

    /**
     * 设置 item 子控件的点击事件
     */
    private void setupItemChildClick() {
        pkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked item is read as a CoverPkBean. Share opens the dialog, and the left or
            // right head or play icon opens that side's recording.
            CoverPkBean pkBean = ((CoverPkBean) pkAdapter.getItem(position));
            int viewId = view.getId();
            if (viewId == com.prisano.business.R.id.iv_share_cover_pk) {
                showShareDialog(pkBean);
            } else if (viewId == com.prisano.business.R.id.iv_head_left_pk
                    || viewId == com.prisano.business.R.id.iv_play_left_pk) {
                // 头像和播放图标打开的是同一条翻唱，所以合并在一起
                openMvList(pkBean.getLeftRecord().getCoverRecordingId());
            } else if (viewId == com.prisano.business.R.id.iv_head_right_pk
                    || viewId == com.prisano.business.R.id.iv_play_right_pk) {
                openMvList(pkBean.getRightRecord().getCoverRecordingId());
            }
        });
    }

    /**
     * 显示赛季统计信息
     *
     * @param bean 赛季详情
     */
    private void bindSeasonDetail(CoverSeasonDetailBean bean) {
        // Stored for the title bar's right action, which passes them to the score screen.
        integralCount = bean.getIntegralCount();
        ranking = bean.getRanking();
        // The 我的积分 text on the right of the title bar is only set once season details have
        // arrived.
        mTitleBar.setRightText("我的积分");
        int colorAlpha60 = ContextCompat.getColor(getApplicationContext(), com.prisano.business.R.color.color_FFFFFF_alpha_60);
        int colorFFFFFF = ContextCompat.getColor(getApplicationContext(), android.R.color.white);
        int sp12 = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.sp_12);
        int sp18 = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.sp_18);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils
                .append("已发起PK")
                .setFontSize(sp12).setForegroundColor(colorAlpha60)
                .append("\n")
                .append(String.valueOf(bean.getPkCount()))
                .setFontSize(sp18).setForegroundColor(colorFFFFFF).append("\n");
        mTvLeft.setText(spanUtils.create());
        spanUtils = new SpanUtils();
        // The centre column stacks two label/value pairs: wins first, then total points.
        spanUtils
                .append("胜出场次")
                .setFontSize(sp12).setForegroundColor(colorAlpha60)
                .append("\n")
                .append(String.valueOf(bean.getWinCount()))
                .setFontSize(sp18).setForegroundColor(colorFFFFFF)
                .append("\n")
                .append("总积分")
                .setFontSize(sp12).setForegroundColor(colorAlpha60).append("\n")
                .append(String.valueOf(bean.getIntegralCount()))
                .setFontSize(sp18).setForegroundColor(colorFFFFFF);
        mTvCenter.setText(spanUtils.create());
        spanUtils = new SpanUtils();
        spanUtils
                .append("胜率")
                .setFontSize(sp12)
                .setForegroundColor(colorAlpha60)
                .append("\n")
                .append(bean.getWinRate())
                .setFontSize(sp18)
                .setForegroundColor(colorFFFFFF)
                .append("\n")
                .append("当前排名")
                .setFontSize(sp12)
                .setForegroundColor(colorAlpha60)
                .append("\n");
        // A ranking of 0 is shown as 暂无排名 instead of a number; any other value is printed as is.
        spanUtils.append(ranking == 0 ? "暂无排名" : String.valueOf(ranking)).setFontSize(sp18).setForegroundColor(colorFFFFFF);
        mTvRight.setText(spanUtils.create());
    }

    /**
     * 打开翻唱 mv 列表界面
     *
     * @param coverRecordingId 翻唱 recordingId
     */
    private void openMvList(String coverRecordingId) {
        // Wraps the recording id with the COVER_MV_TYPE_ID type and passes it to
        // CoverMvListActivity as a parcelable under key_parcelable_bean.
        CoverMvParamBean paramBean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, coverRecordingId);
        Bundle params = new Bundle();
        params.putParcelable("key_parcelable_bean", paramBean);
        ActivityNavigator.start(CoverMineGameActivity.this, params, CoverMvListActivity.class);
    }

    /**
     * 显示分享弹窗
     *
     * @param coverPkBean 要分享的 PK 信息
     */
    private void showShareDialog(CoverPkBean coverPkBean) {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), ShareDialogFragment.class.getName());
        // The listener runs once the user picks a share target, and it builds the share info from
        // the PK captured here.
        dialogFragment.setListener(shareItemBean -> {
            ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo();
            int res = shareItemBean.getIconId();
            // The platform is chosen by the picked item's icon resource id; an icon that matches
            // none of the four leaves the platform unset.
            if (com.prisano.business.R.drawable.icon_share_wx == res) { // 微信好友
                shareInfo.setPlatform("WEIXIN");
            } else if (com.prisano.business.R.drawable.icon_share_wx_o == res) { // 微信朋友圈
                shareInfo.setPlatform("WEIXIN_CIRCLE");
            } else if (com.prisano.business.R.drawable.icon_share_qq == res) { // QQ
                shareInfo.setPlatform("QQ");
            } else if (com.prisano.business.R.drawable.icon_share_wb == res) { // 微博
                shareInfo.setPlatform("SINA");
            }

            CoverMusicBean musicBean = coverPkBean.getMusicBean();
            String leftNickname = coverPkBean.getLeftRecord().getUserInfo().getNickname();
            String rightNickname = coverPkBean.getRightRecord().getUserInfo().getNickname();
            shareInfo.setTitle("皇城PK，谁歌喉更胜一筹？");
            // The description names the right-side singer challenging the left-side singer on the
            // PK's song.
            shareInfo.setDescription(rightNickname + "欲与" + leftNickname + "对飚"
                    + musicBean.getCoverMusicName() + "，孰优孰劣，由您决定！");
            shareInfo.setImageUrl(musicBean.getImageUrl());
            // The share link ends with this PK's coverPkId.
            shareInfo.setLink("http://m.pk-share.example/apppage/pkSharing/musicID=" + coverPkBean.getCoverPkId());
            ShareUtils.shareWithImage(CoverMineGameActivity.this, shareInfo);
        });
    }
}
