/*
 * Shows the stories attached to one song or one bookmark as a horizontal strip of covers above a
 * pager that holds one detail fragment per story, loaded page by page through DetailPresenter.
 * previewType from the intent picks the source: 1 loads by music id and keeps share and report,
 * while any other value loads by bookmark id and hides both. The cover list and the fragment list
 * are filled together from the same beans, so an index means the same story in both. Swiping a
 * page or tapping a cover goes through showStoryAt, which updates the background,
 * currentBookmarkId and the highlighted cover. A refresh restarts at page 1 and replaces both
 * lists; load-more appends to both.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import androidx.fragment.app.Fragment;
import android.support.v4.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.contract.DetailContract;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.base.FragmentsAdapter;
import app.base.BasePresenter;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.ShareBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.bean.event.RecommendRefreshEvent;
import com.prisano.biz.presenter.DetailPresenter;
import com.prisano.biz.common.ShareHelper;
import com.prisano.biz.music.MusicService;
import com.prisano.biz.ui.fragment.StoryDetailsFragment;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.ui.fragment.dialog.SongListItemDialogFragment;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoryDetailsActivity extends BaseMvpActivity implements BaseQuickAdapter.RequestLoadMoreListener, DetailContract.StoryDetailView,
        ShareDialogFragment.ShareListener {

    @BindView(R.id.iv_bg_story)
    ImageView mIvBg;
    @BindView(R.id.iv_back_story)
    ImageView mIvBack;
    @BindView(R.id.tv_song_name)
    TextView mTvSongName;
    @BindView(R.id.iv_share_story)
    ImageView mIvShare;
    @BindView(R.id.iv_report_story)
    ImageView mIvReport;
    @BindView(R.id.title_bar)
    ConstraintLayout mTitleBar;
    @BindView(R.id.rv_cover_story)
    RecyclerView mRecyclerView;
    @BindView(R.id.vp_details_story)
    ViewPager mViewPager;

    private CoverAdapter coverAdapter;
    private FragmentsAdapter pagerAdapter;

    private String musicId;
    private String musicUrl;
    private String bookmarkId; //故事id
    /**
     * A value of 1 means song preview and selects both the load call and whether share and report
     * show; it stays 0 when the intent has no extras.
     */
    private int previewType;
    /**
     * Set by showStoryAt; it is null until a story has been shown and is sent as the id when
     * reporting.
     */
    private String currentBookmarkId;

    /**
     * Index of the shown story in both the cover adapter and the pager; CoverAdapter paints this
     * item as selected and onShareSelected reads it.
     */
    private int currentPosition;
    /**
     * Pages start at 1: onRefresh resets to 1 and each load-more raises it by one before
     * requesting, e.g. the second load-more after a refresh asks for page 3 with 20 per page.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    /**
     * The cover last painted as selected, or -1 before any; showStoryAt rebinds it so its old
     * highlight is cleared.
     */
    private int highlightedPosition = -1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the same MusicService action as onDestroy, so it runs both when this screen opens
        // and when it closes.
        MusicService.sendAction(this, "com.prisano.biz.music.recycle");
        // EventBus throws if an object registers twice, hence the check; onDestroy unregisters
        // under the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicService.sendAction(this, "com.prisano.biz.music.recycle");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Views are prepared before the extras are read, because reading the extras writes into
        // mTvSongName and may hide the share and report icons.
        initTitleBar();
        initRecyclerAndPager();

        //处理extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //音乐Id
            musicId = extras.getString("music_id");
            //音乐url
            musicUrl = extras.getString("music_url");
            mTvSongName.setText(extras.getString("music_name"));

            previewType = extras.getInt("preview_type");
            //故事id
            bookmarkId = extras.getString("bookmarkId");

            //previewType != 1 时隐藏分享和举报按钮
            if (previewType != 1) {
                mIvShare.setVisibility(View.GONE);
                mIvReport.setVisibility(View.GONE);
            }

        }

        // refreshLayout comes from the base activity; autoRefresh starts the first load through
        // the refresh path, so onRefresh sets page 1 and chooses music or bookmark stories.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RecommendRefreshEvent event) {
        // Events flagged as scroll-to-top are ignored here; any other refresh event reloads from
        // page 1.
        if (!event.isScrollTop()) {
            refreshLayout.autoRefresh();
        }
    }

    private void initTitleBar() {
        StatusBarUtils.setTranslucentStatus(this);

        // The cast requires the title bar's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleBar.getLayoutParams();
        // With a translucent status bar the content is drawn beneath it, so the title bar is
        // pushed down by the status bar height.
        layoutParams.topMargin = getStatusBarHeight();
        mTitleBar.setLayoutParams(layoutParams);

        mIvBack.setImageDrawable(getTintedDrawable(R.drawable.icon_back, android.R.color.white));
    }

    private void initRecyclerAndPager() {

        // A null list gives an empty adapter; the data arrives later in showStoryList.
        coverAdapter = new CoverAdapter(null);
        // Scrolling the strip to its end calls onLoadMoreRequested.
        coverAdapter.setOnLoadMoreListener(this, mRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //横向的LinearLayoutManager
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setAdapter(coverAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        coverAdapter.setOnItemClickListener(this::onCoverItemClick);

        //创建ViewPager Adapter和绑定
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), new ArrayList());
        mViewPager.setAdapter(pagerAdapter);

        // Swiping the pager keeps the strip in step: it scrolls the matching cover into view and
        // shows that story.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mRecyclerView.smoothScrollToPosition(position);
                showStoryAt(position);
            }
        });
    }

    private void onCoverItemClick(BaseQuickAdapter adapter, View view, int position) {
        // setCurrentItem fires onPageSelected only when the page changes, so tapping a different
        // cover also runs showStoryAt from the listener; the direct call covers tapping the cover
        // already shown.
        mViewPager.setCurrentItem(position, false);
        showStoryAt(position);
    }

    private void showStoryAt(int position) {
        // position must lie inside the cover data; because pager and adapter hold the same number
        // of items, a pager index is valid here.
        StoryDetailBean detailBean = coverAdapter.getData().get(position);
        currentBookmarkId = detailBean.getBookmark_id();
        ImageLoader.loadWithPlaceholder(detailBean.getBookmark_cover(), mIvBg, R.drawable.drawable_main_item_bg);

        currentPosition = position;
        // Rebinding the new item makes bindCover paint it white and record it as
        // highlightedPosition, while rebinding the previous highlight repaints it dimmed. For
        // example, moving from 2 to 5 sets currentPosition to 5 and rebinds items 5 and 2.
        coverAdapter.notifyItemChanged(currentPosition);
        coverAdapter.notifyItemChanged(highlightedPosition);
    }

    @OnClick({R.id.iv_back_story, R.id.iv_share_story, R.id.iv_report_story})
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_story) {
            onBackPressed();
        } else if (id == R.id.iv_share_story) {
            ShareDialogFragment shareDialog = new ShareDialogFragment();
            shareDialog.show(getSupportFragmentManager(), shareDialog.getTag());
            // The chosen share entry comes back through onShareSelected.
            shareDialog.setListener(this);
        } else if (id == R.id.iv_report_story) {
            showReportDialog();
        }
    }

    private void showReportDialog() {
        SongListItemDialogFragment reportDialog = SongListItemDialogFragment.newInstance(new String[]{"举报",
                "政治谣言", "色情低俗", "侮辱谩骂", "广告诈骗"});
        reportDialog.show(getSupportFragmentManager(), reportDialog.getTag());
        // Only the chosen entry's text is used, as the report reason; its position is passed on
        // but not read.
        reportDialog.setOnItemClickListener((position, text) -> {
            reportStory(position, text);
        });
    }

    /**
     * Reports the story currently shown; if no story has been shown yet, currentBookmarkId is
     * still null.
     */
    private void reportStory(int position, String text) {
        ((DetailPresenter) presenter).report(currentBookmarkId, text);
    }

    /**
     * The base activity's presenter comes from here, which is why the casts to DetailPresenter in
     * this class hold.
     */
    protected DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // A refresh always restarts paging at page 1, whichever source previewType selects.
        currentPage = 1;
        if (previewType == 1) {
            ((DetailPresenter) presenter).loadMusicStories(musicId, pageSize, currentPage);
        } else {
            ((DetailPresenter) presenter).loadBookmarkStories(bookmarkId, pageSize, currentPage);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the first load-more after a refresh asks for
        // page 2.
        currentPage++;
        if (previewType == 1) {
            ((DetailPresenter) presenter).loadMusicStories(musicId, pageSize, currentPage);
        } else {
            ((DetailPresenter) presenter).loadBookmarkStories(bookmarkId, pageSize, currentPage);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void showStoryList(List<StoryDetailBean> storyDetailBeans) {
        coverAdapter.setNewData(storyDetailBeans);
        // Turns load-more off when this first page does not fill the visible strip, so a short
        // list does not request page 2.
        coverAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

        ArrayList<Fragment> fragments = new ArrayList<>();
        addFragments(storyDetailBeans, fragments);

        // Fragments are rebuilt from the same list in the same order, so a pager index and a cover
        // index still name the same story.
        pagerAdapter.clearFragments();
        pagerAdapter.addFragments(fragments);

        // An empty result skips showStoryAt, so the background and currentBookmarkId keep their
        // earlier values.
        if (!coverAdapter.getData().isEmpty()) {
            showStoryAt(0);
        }
        // If the pager is already on page 0, this fires no page change, which is why
        // showStoryAt(0) is called directly above.
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    public void appendStoryList(List<StoryDetailBean> storyDetailBeans) {
        // Only the new beans are added to both adapters, so each appended fragment lands at the
        // same index as its cover.
        coverAdapter.addData(storyDetailBeans);
        coverAdapter.loadMoreComplete();

        ArrayList<Fragment> fragments = new ArrayList<>();
        addFragments(storyDetailBeans, fragments);

        pagerAdapter.addFragments(fragments);
    }

    private void addFragments(List<StoryDetailBean> storyDetailBeans, List<Fragment> fragments) {
        for (StoryDetailBean bean : storyDetailBeans) {
            // Each fragment gets the activity's extras, such as music id and preview type, plus
            // its own bean under key_parcelable_bean.
            Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            bundle.putParcelable("key_parcelable_bean", bean);
            fragments.add(StoryDetailsFragment.newInstance(bundle));
        }
    }

    @Override
    public void onLoadMoreEnd() {
        // Stops further load-more calls; passing true hides the end-of-list footer.
        coverAdapter.loadMoreEnd(true);
    }

    @Override
    public void showSong(MainRecommendBean.MusiListBean musiListBean) {
        String musiName = musiListBean.getMusi_name();
        mTvSongName.setText(musiName);
        // This URL is what onShareSelected attaches to the share.
        musicUrl = musiListBean.getMusi_url();

        //开放share
        mIvShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onShareSelected(ShareBean bean) {
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        int resId = bean.getIconId();
        // The tapped icon's drawable picks the platform; an icon outside these four leaves the
        // platform unset.
        if (resId == R.drawable.icon_share_wx) {
            params.setPlatform("WEIXIN");
        } else if (resId == R.drawable.icon_share_wx_o) {
            params.setPlatform("WEIXIN_CIRCLE");
        } else if (resId == R.drawable.icon_share_qq) {
            params.setPlatform("QQ");
        } else if (resId == R.drawable.icon_share_wb) {
            params.setPlatform("SINA");
        }

        // Guards an empty list: with no stories, currentPosition 0 is not below size 0, so nothing
        // is shared.
        if (currentPosition >= coverAdapter.getData().size()) {
            return;
        }
        StoryDetailBean storyDetailBean = coverAdapter.getData().get(currentPosition);
        params.setQuery("storyId=" + storyDetailBean.getBookmark_id());
        params.setTitle(storyDetailBean.getBookmark_title());
        params.setImageUrl(storyDetailBean.getBookmark_cover());
        params.setMusicUrl(musicUrl);
        ShareHelper.share(this, params);

    }

    /**
     * An inner class, so binding can read currentPosition and write highlightedPosition on the
     * activity.
     */
    class CoverAdapter extends BaseQuickAdapter<StoryDetailBean, BaseViewHolder> {

        CoverAdapter(@Nullable List<StoryDetailBean> data) {
            super(R.layout.item_story_cover, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoryDetailBean item) {
            bindCover(helper, item);
        }

        protected void bindCover(BaseViewHolder helper, StoryDetailBean item) {
            MaterialCardView cardView = helper.getView(R.id.cv_head_story);
            ImageView ivAlpha = helper.getView(R.id.iv_cover_alpha_story);
            ivAlpha.setVisibility(helper.getAdapterPosition() == highlightedPosition ? View.GONE : View.VISIBLE);
            // The shown story gets a white card with no dimming overlay and becomes
            // highlightedPosition; every other cover gets a transparent card with the overlay
            // shown.
            if (helper.getAdapterPosition() == currentPosition) {
                ivAlpha.setVisibility(View.GONE);
                highlightedPosition = currentPosition;
                cardView.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
            } else {
                ivAlpha.setVisibility(View.VISIBLE);
                cardView.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            }
            ImageView imageView = helper.getView(R.id.iv_cover_story);
            ImageLoader.loadWithPlaceholder(item.getBookmark_cover(), imageView, R.color.bar_grey);
        }
    }
}
