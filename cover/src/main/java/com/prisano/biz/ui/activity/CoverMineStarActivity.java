/*
 * Shows the signed-in user's PK votes for a season, with vote statistics in a collapsing header
 * and a paged list below it. Startup builds the list, asks the presenter for the season list, and
 * wires the header and row listeners. The presenter answers through the view callbacks here: the
 * season list fills the spinner, season details fill the three stat labels, and list results
 * replace, extend, end or empty the adapter. The shared page counter and seasonId drive every list
 * request. Refresh restarts at page 1, and load-more moves to the next page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

public class CoverMineStarActivity extends BaseMvpActivity<CoverMineSeasonPresenter, CoverSeasonDetailContract.CoverSeasonDetailView> implements CoverSeasonDetailContract.CoverSeasonDetailView, BaseQuickAdapter.RequestLoadMoreListener {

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
     * Season whose votes are listed. Every loadData call reads it, so it must hold the wanted
     * season before a refresh or load-more fires.
     */
    String seasonId;
    int selectedPosition = -1;
    /**
     * Created in initRecyclerView. The click setup and all list callbacks dereference it, so
     * initRecyclerView must run before them.
     */
    private CoverDetailPkAdapter adapter;
    /**
     * 1-based page index shared by refresh and load-more. A refresh sets it to 1, and each
     * load-more adds 1 before requesting, so the first page plus two load-mores leaves it at 3.
     */
    private int page = 1;


    /**
     * Requests one page of up to 20 PK records for the current season and the logged-in user. The
     * presenter replies through the view callbacks below.
     */
    private void loadData() {
        String userId = UserSession.getInstance().getUserId();
        presenter.loadScoutList(seasonId, userId, 20, page);
    }

    private void initRecyclerView() {

        adapter = new CoverDetailPkAdapter(1, null);
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls near the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this));
    }

    private void setupAppBarListener() {
        // Runs on every header offset change. The offset is 0 when the header is fully expanded
        // and becomes more negative as it collapses, down to minus the total scroll range.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {

            int scrollRange = appBarLayout.getTotalScrollRange();

            // Fully expanded: the title bar is transparent over the background image, so the back
            // icon is switched to white.
            if (offset == 0) {

                StatusBarUtils.setTranslucent(this);
                mTitleBar.setBackgroundColor(Color.TRANSPARENT);
                mTitleBar.setLeftIconAndColor(R.drawable.icon_back_white, android.R.color.white);
            } else if (Math.abs(offset) >= scrollRange) {

                // Fully collapsed: an opaque white bar needs the dark back icon to stay visible.
                mTitleBar.setBackgroundColor(Color.WHITE);
                mTitleBar.setLeftIconAndColor(R.drawable.icon_back, android.R.color.black);
            } else {

                // Fade the title bar in while the app bar collapses
                float alpha = Math.abs(offset * 1.0f) / scrollRange * 255;
                // For example, an offset of -150 with a range of 300 gives 150 / 300 * 255 =
                // 127.5, cast to 127, a roughly half-opaque white. This branch only runs when the
                // offset is strictly between 0 and the range, so the division never sees a zero
                // range.
                mTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            }
        });
    }

    private void setupItemClickListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The lambda parameter shadows the adapter field, so the item is fetched through the
            // outer instance. The cast expects every clickable row to be a CoverPkBean.
            CoverPkBean pkBean = (CoverPkBean) CoverMineStarActivity.this.adapter.getItem(position);

            switch (view.getId()) {
                case R.id.iv_share_cover_pk:
                    sharePk(pkBean);
                    break;

                // On each side, both the avatar and the play button open that side's recording.
                case R.id.iv_head_left_pk:
                case R.id.iv_play_left_pk:
                    openMvList(pkBean.getLeftRecord().getCoverRecordingId());
                    break;

                case R.id.iv_head_right_pk:
                case R.id.iv_play_right_pk:
                    openMvList(pkBean.getRightRecord().getCoverRecordingId());
                    break;
            }
        });
    }

    private void showVoteStats(CoverSeasonDetailBean bean) {

        // Labels use the smaller size and the lighter colour resource. Values use the larger size
        // and plain white, so each stat reads as a caption over a prominent number.
        int colorSmall = ContextCompat.getColor(getApplicationContext(), R.color.color_FFFFFF_alpha_60);
        int colorBig = ContextCompat.getColor(getApplicationContext(), android.R.color.white);
        int textSmall = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int textBig = getResources().getDimensionPixelSize(R.dimen.dp_18);


        // Each span is the label, a line break, then the value, so the TextView shows the caption
        // line above the number line.
        CharSequence leftSpan = new SpanUtils().append("已投票数").setFontSize(textSmall).setForegroundColor(colorSmall).append("\n").append(bean.getVoteCount()).setFontSize(textBig).setForegroundColor(colorBig).create();
        mTvLeft.setText(leftSpan);

        CharSequence centerSpan = new SpanUtils().append("投中次数").setFontSize(textSmall).setForegroundColor(colorSmall).append("\n").append(bean.getHitVoteCount()).setFontSize(textBig).setForegroundColor(colorBig).create();
        mTvCenter.setText(centerSpan);

        // A ranking of 0 means the user is not ranked yet, so a placeholder text replaces the
        // number.
        CharSequence rightSpan = new SpanUtils().append("当前排名").setFontSize(textSmall).setForegroundColor(colorSmall).append("\n").append(
                bean.getRanking() == 0
                        ? "暂无排名"
                        : String.valueOf(bean.getRanking())
        ).setFontSize(textBig).setForegroundColor(colorBig).create();
        mTvRight.setText(rightSpan);
    }

    private void openMvList(String coverRecordingId) {

        // Wraps the single recording id, tagged with the id type, and sends it under the same
        // parcelable key the activities here use for their extras.
        CoverMvParamBean paramBean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, coverRecordingId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", paramBean);
        ActivityNavigator.start(this, bundle, CoverMvListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_mine_game;
    }

    @Override
    public void showSeasonItems(List<MultiItemEntity> multiItemEntities) {

        // Replaces all rows, for the first page or a refresh. Disabling load-more when the first
        // page does not fill the screen keeps a short list from immediately requesting page 2.
        adapter.setNewData(multiItemEntities);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendSeasonItems(List<MultiItemEntity> multiItemEntities) {

        // Appends the next page. loadMoreComplete resets the footer so the next scroll to the end
        // can request again; without it the adapter stays in its loading state.
        adapter.addData(multiItemEntities);
        adapter.loadMoreComplete();
    }

    @Override
    public void showSeasonDetailEmpty() {

        // Clearing the backing list directly does not redraw the list, so notifyDataSetChanged is
        // needed before the empty view takes over.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        EmptyStatusView emptyView = new EmptyStatusView(this);
        emptyView.setDrawableTop(R.drawable.drawable_empty_cover_mine_star);
        emptyView.setTitleAndSubtitle("你还没有给选手投票", "快去听听大家的声音投上您宝贵的一票~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showNoMoreSeasonItems() {
        // Shows the end footer and stops further onLoadMoreRequested calls until new data is set.
        adapter.loadMoreEnd();
    }

    @Override
    public void showSeasonList(List<CoverSeasonBean> coverSeasonBeans) {

        // Labels are built in the same order as coverSeasonBeans, so spinner position i matches
        // bean i in the list handed to the selection listener.
        List<String> seasonNames = new ArrayList<>();
        for (CoverSeasonBean season : coverSeasonBeans) {
            seasonNames.add("第" + season.getSeasonId() + "赛季");
        }
        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(this, R.layout.item_cover_mine_game, seasonNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerAdapter);
        mSpinner.setOnItemSelectedListener(new CoverMineStarSeasonSelectListener(this, coverSeasonBeans));
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, so the first load-more after a refresh asks for page 2.
        page++;
        loadData();
    }

    @Override
    protected CoverMineSeasonPresenter createPresenter() {
        return new CoverMineSeasonPresenter();
    }

    @Override
    public void showSeasonInfo(CoverSeasonDetailBean bean) {
        showVoteStats(bean);
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh indicator once loading ends.
        refreshLayout.finishRefresh();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: initRecyclerView creates the adapter that setupItemClickListener attaches
        // to, and the season list request is sent before the header and row listeners are wired.
        mTitleBar.adjustHeight();
        mTitleBar.setTitle("我是星探");

        mIvBg.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_bg_cover_mine_star));
        initRecyclerView();
        presenter.loadSeasonList();

        setupAppBarListener();

        setupItemClickListener();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the answer arrive as a full replacement rather than an
        // append.
        page = 1;
        loadData();
    }

    private void sharePk(CoverPkBean pkBean) {
        // The dialog is shown first and its listener attached afterwards. The listener runs once
        // for each share target the user picks.
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.show(getSupportFragmentManager(), ShareDialogFragment.class.getName());
        shareDialogFragment.setListener(item -> {
            ShareUtils.ShareInfo shareBean = new ShareUtils.ShareInfo();
            // Maps the tapped icon to a platform name. An icon outside these four cases leaves the
            // platform unset.
            switch (item.getIconId()) {
                case R.drawable.icon_share_wx:
                    shareBean.setPlatform("WEIXIN");
                    break;

                case R.drawable.icon_share_wx_o:
                    shareBean.setPlatform("WEIXIN_CIRCLE");
                    break;

                case R.drawable.icon_share_qq:
                    shareBean.setPlatform("QQ");
                    break;

                case R.drawable.icon_share_wb:
                    shareBean.setPlatform("SINA");
                    break;
            }
            // The title is a fixed slogan. The description names the right singer first, then the
            // left one, then the song.
            CoverMusicBean musicBean = pkBean.getMusicBean();

            String leftName = pkBean.getLeftRecord().getUserInfo().getNickname();
            String rightName = pkBean.getRightRecord().getUserInfo().getNickname();
            String text = "皇城PK，谁歌喉更胜一筹？";
            shareBean.setTitle(text);
            text = rightName + "欲与" + leftName + "对飚" + musicBean.getCoverMusicName() + "，孰优孰劣，由您决定！";
            shareBean.setDescription(text);
            shareBean.setImageUrl(musicBean.getImageUrl());
            // The shared link carries the PK id, and the preview image comes from the song's music
            // bean.
            shareBean.setLink("http://m.example/apppage/pkSharing/musicID=" + pkBean.getCoverPkId());
            ShareUtils.shareWithImage(this, shareBean);
        });
    }
}
