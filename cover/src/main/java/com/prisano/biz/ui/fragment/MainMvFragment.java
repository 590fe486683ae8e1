/*
 * Runs the cover-works home tab: a two-column staggered feed of works loaded in pages of 60, with
 * a paged strip of six shortcut entries above it. A pull refresh resets to page 1 and calls
 * presenter.loadIndexMvs, and reaching the end requests the next page. The presenter answers
 * through showMvs, appendMvs, showNoMoreMvs or showLoadMoreFailed. While the feed is scrolled away
 * from its first item, the strip is hidden and the dot indicator is shown; at the top it is the
 * other way round. Tapping a work opens the list screen and hands it the loaded list through a
 * sticky EventBus event.
 */
package com.prisano.biz.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.contract.CoverTagContract;
import app.cover.CoverPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.ShareBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.bean.event.CoverMvListEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.CoverGameRankingActivity;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.ui.activity.CoverMvPublishActivity;
import com.prisano.biz.ui.activity.CoverRankingActivity;
import com.prisano.biz.ui.activity.CoverStarActivity;
import com.prisano.biz.ui.activity.CoverTaskActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.PagerGridLayoutManager;
import com.prisano.biz.widget.PagerGridSnapHelper;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des：首页M翻唱作品
 */
public class MainMvFragment extends BaseMvpFragment<CoverPresenter, CoverTagContract.CoverTagView>
        implements CoverTagContract.CoverTagView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Header background. initData sets its height to the status bar plus the title area.
     */
    @BindView(R.id.bg)
    View mBg;
    /**
     * Indicator that replaces the option strip once the feed is scrolled down.
     */
    @BindView(R.id.ll_point)
    RadioGroup mLlPoint;
    @BindView(R.id.recycler_option)
    RecyclerView mRecyclerOption;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /** 儿童大赛 */
    private String childrenUrl;

    /**
     * 1-based index of the last requested feed page. Refresh, load more and the item click payload
     * all share it.
     */
    private int pageIndex = 1;
    /**
     * Items per request, so each successful load more adds up to this many cards.
     */
    private int pageSize = 60;

    /**
     * Created in initData; the presenter callbacks below expect it to exist.
     */
    private CoverMvAdapter coverAdapter;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Enables pull-to-refresh, whose callback is onRefresh below.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_main_mv;
    }

    @Override
    protected void initData() {

        // 适配沉浸式状态栏
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBg.getLayoutParams();
        // Example: a 72 px status bar and a dp_44 of 132 px give a 204 px background.
        lp.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.dp_44);
        mBg.setLayoutParams(lp);

        // 设置padding
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_3);
        mRecyclerView.setPadding(padding, 0, padding, 0);

        // Starts empty; the first page arrives through showMvs.
        coverAdapter = new CoverMvAdapter(null);
        coverAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // 两列瀑布流
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps, so cards do not jump while scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(coverAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One entry per column. Only the first column's first visible position decides the
                // toggle.
                int[] toDel = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                // Any value other than 0 counts as scrolled down, including NO_POSITION (-1) when
                // that column shows no item.
                if (toDel.length > 0 && toDel[0] != 0) {
                    // The visibility checks make each switch happen once per crossing, not on
                    // every scroll event.
                    if (mLlPoint.getVisibility() == View.GONE) {
                        mLlPoint.setVisibility(View.VISIBLE);
                        mRecyclerOption.setVisibility(View.GONE);
                    }
                } else {
                    if (mLlPoint.getVisibility() == View.VISIBLE) {
                        mLlPoint.setVisibility(View.GONE);
                        mRecyclerOption.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        initOptions();

        initItemClick();

        // autoRefresh shows the refresh header and fires the refresh callback, so the first page
        // loads through onRefresh.
        refreshLayout.autoRefresh();

        // 儿童大赛地址
        presenter.loadChildrenUrl();
    }

    @Override
    protected CoverPresenter createPresenter() {
        return new CoverPresenter();
    }

    private void initOptions() {
        List<ShareBean> shareBeans = new ArrayList<>();
        // Entries are told apart by drawable id, which both initOptionClick and MvOptionAdapter
        // compare against. Reordering this list therefore does not change what a tap does.
        shareBeans.add(new ShareBean(R.drawable.icon_cover_index_pk, "翻唱PK"));
        shareBeans.add(new ShareBean(R.drawable.icon_cover_index_star, "我是星探"));
        shareBeans.add(new ShareBean(R.drawable.icon_children_game, "少儿大赛"));
        shareBeans.add(new ShareBean(R.drawable.icon_cover_index_mv, "M微制作"));
        shareBeans.add(new ShareBean(R.drawable.icon_cover_index_list, "星途榜单"));
        shareBeans.add(new ShareBean(R.drawable.icon_cover_index_task, "每日任务"));

        int vertical = 5;
        PagerGridLayoutManager optionLayoutManager = new PagerGridLayoutManager(1, vertical, 1);
        mRecyclerOption.setLayoutManager(optionLayoutManager);

        // 设置页面边界处理
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRecyclerOption);

        MvOptionAdapter optionAdapter = new MvOptionAdapter(shareBeans);
        // Click handling is installed before the adapter is attached to the strip.
        initOptionClick(optionAdapter);
        mRecyclerOption.setAdapter(optionAdapter);

        // 设置分页监听器
        optionLayoutManager.setPageListener(new MainMvPageListener(this));
    }

    private void initItemClick() {
        // Opens the list screen and passes the tapped position, the current pageIndex and the
        // adapter's full data list inside a CoverMvIntentListEvent.
        coverAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityNavigator.startActivity(MainMvFragment.this, CoverMvListActivity.class);

            CoverMvParamBean paramBean = new CoverMvParamBean();
            paramBean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MAIN);
            paramBean.setCurrentPos(position);
            paramBean.setPageIndex(pageIndex);
            paramBean.setParcelList(coverAdapter.getData());
            CoverMvIntentListEvent intentListEvent = new CoverMvIntentListEvent();
            intentListEvent.setMvParamBean(paramBean);
            // The event is posted sticky, so a subscriber that registers after the activity starts
            // still receives it. EventBus keeps only the latest sticky event of each type.
            EventBus.getDefault().postSticky(intentListEvent);
        });
    }

    private void initOptionClick(MvOptionAdapter optionAdapter) {
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Dispatch is by icon id, not position. The PK, star, children contest and ranking
            // entries open without a login check.
            int iconId = optionAdapter.getData().get(position).getIconId();

            if (iconId == R.drawable.icon_cover_index_pk) {//翻唱PK
                ActivityNavigator.startActivity(MainMvFragment.this, CoverGameRankingActivity.class);
            } else if (iconId == R.drawable.icon_cover_index_star) {//我是星探
                ActivityNavigator.startActivity(MainMvFragment.this, CoverStarActivity.class);
            } else if (iconId == R.drawable.icon_children_game) {//少儿大赛
                // childrenUrl is null until showChildrenUrl delivers it. A tap before then only
                // re-requests it, so the user has to tap again to open the page.
                if (TextUtils.isEmpty(childrenUrl)) {
                    // 地址还没有拿到，重新获取
                    presenter.loadChildrenUrl();
                } else {
                    // 打开少儿大赛地址
                    UiUtils.openWebFragment(MainMvFragment.this, childrenUrl);
                }
            } else if (iconId == R.drawable.icon_cover_index_list) {//星途榜单
                ActivityNavigator.startActivity(MainMvFragment.this, CoverRankingActivity.class);
            } else {//M微制作、每日任务 需要登录后才进行
                // When not logged in, login is opened and the tap is dropped. The
                // icon_cover_index_mv and icon_cover_index_task screens open only for a logged-in
                // session.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startLogin(MainMvFragment.this);
                    return;
                }

                if (iconId == R.drawable.icon_cover_index_mv) {//M微制作
                    ActivityNavigator.startActivity(MainMvFragment.this, CoverMvPublishActivity.class);
                } else if (iconId == R.drawable.icon_cover_index_task) {//每日任务
                    ActivityNavigator.startActivity(MainMvFragment.this, CoverTaskActivity.class);
                }
            }
        });
    }

    /**
     * Returns the feed to its first item. The null check covers calls made before the views are
     * bound.
     */
    public void isParentHidden() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showNoMvs() {

    }

    /**
     * Ends paging, so the adapter stops asking for more.
     */
    @Override
    public void showNoMoreMvs() {
        coverAdapter.loadMoreEnd();
    }

    /**
     * Cached for the contest shortcut. An empty value makes the shortcut re-request the address on
     * tap.
     */
    @Override
    public void showChildrenUrl(String childrenUrl) {
        this.childrenUrl = childrenUrl;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // After a reset to 1, the next load more asks for page 2 again, whatever was loaded
        // before.
        pageIndex = 1;
        presenter.loadIndexMvs(pageSize, pageIndex);
    }

    /**
     * Adds the page below the current items and re-arms load more for the following page.
     */
    @Override
    public void appendMvs(List<CoverMvBean> data) {
        coverAdapter.addData(data);
        coverAdapter.loadMoreComplete();
    }

    /**
     * Replaces the whole list, as after a refresh.
     */
    @Override
    public void showMvs(List<CoverMvBean> data) {
        coverAdapter.setNewData(data);
        // 禁止“数据不足自动加载更多”
        coverAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    /**
     * The presenter passes the index to fall back to, and loadMoreFail lets the user retry the
     * load.
     */
    @Override
    public void showLoadMoreFailed(int pageIndex) {
        this.pageIndex = pageIndex;
        coverAdapter.loadMoreFail();
    }

    /**
     * Example: once page 1 is shown, reaching the end requests page 2 with 60 per page.
     */
    @Override
    public void onLoadMoreRequested() {
        // The page index is advanced before the request. On failure, showLoadMoreFailed() sets it
        // back.
        pageIndex++;
        presenter.loadIndexMvs(pageSize, pageIndex);
    }

    @Override
    public void onMvDeleted(String coverRecordingId) {

    }

    @Subscribe
    public void scrollToPos(CoverMvListEvent event) {
        int scrollToPosition = event.getScrollToPosition();
        // Positions at or beyond the current item count are ignored.
        if (scrollToPosition < coverAdapter.getItemCount()) {
            mRecyclerView.scrollToPosition(scrollToPosition);
        }
    }

    /**
     * Binds feed cards and sizes each cover to the column width while keeping the image's aspect
     * ratio.
     */
    private class CoverMvAdapter extends BaseQuickAdapter<CoverMvBean, BaseViewHolder> {

        // 每个item宽度为屏幕宽度的一半减去间距
        private int itemWidth = UiUtils.getScreenWidth() / 2 - UiUtils.dpToPx(5);

        CoverMvAdapter(@Nullable List<CoverMvBean> data) {
            super(R.layout.item_main_mv, data);
        }

        /**
         * The cover is sized before its image is loaded, so the card already has its final height.
         */
        @Override
        protected void convert(BaseViewHolder helper, CoverMvBean item) {

            // 按封面图片的宽高比计算高度
            ImageView ivCover = helper.getView(R.id.iv_pic);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
            lp.width = itemWidth;
            // A reported width of 0 is treated as 1 to avoid division by zero. Such an item gets a
            // height of itemWidth times its reported height.
            int w = item.getCoverImageWidth() == 0 ? 1 : item.getCoverImageWidth();
            // Example: with itemWidth 525 and a 720 x 1280 cover, the height is 525 * 1280 / 720 =
            // 933 after integer division.
            lp.height = itemWidth * item.getCoverImageHeight() / w;
            ivCover.setLayoutParams(lp);

            //大图
            ImageLoader.loadImage(item.getCoverImageUrl(), ivCover);

            //头像
            PersonalBean userInfo = item.getUserInfo();
            // Without user info, the avatar and name views are left as they were.
            if (userInfo != null) {
                ImageView ivHead = helper.getView(R.id.iv_head);
                ImageLoader.loadAvatar(userInfo.getHeadImage(), ivHead);
                helper.setText(R.id.tv_name, userInfo.getNickname());
            }

            // The like count is shown as plain digits, and the title line shows the item's mood
            // text.
            helper.setText(R.id.tv_praise_mv, String.valueOf(item.getLikeCount()))
                    .setText(R.id.tv_title, item.getMood());
        }
    }

    private class MvOptionAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

        MvOptionAdapter(@Nullable List<ShareBean> data) {
            super(R.layout.item_main_mv_option, data);
        }

        /**
         * Draws the icon above the label. BaseQuickAdapter's setGone treats its flag as visible,
         * so btn_commit shows only on the icon_children_game entry.
         */
        @Override
        protected void convert(BaseViewHolder helper, ShareBean item) {
            TextView tv = helper.getView(R.id.tv_title);
            tv.setText(item.getIconName());
            tv.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconId(), 0, 0);

            // 只有项目当中”儿童大赛“才不隐藏
            helper.setGone(R.id.btn_commit, item.getIconId() == R.drawable.icon_children_game);
        }
    }
}
