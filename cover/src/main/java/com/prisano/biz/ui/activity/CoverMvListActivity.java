/*
 * Shows a vertically paged list of cover MVs and plays the selected item through the shared
 * CoverMvPlayer. Its settings, a CoverMvParamBean, arrive either as the "key_parcelable_bean"
 * intent extra read in initData or as a sticky CoverMvIntentListEvent. applyParamBean then either
 * starts a refresh that loads one recording, or shows a list handed over by the caller and
 * continues from that caller's page. loadData picks the presenter call from the MV type, and the
 * presenter answers through showMvs, appendMvs, showLoadMoreFailed, showNoMoreMvs and onMvDeleted.
 * pageIndex is shared by refresh and load-more, and EventBus delivery happens only between
 * onResume and onPause.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverTagContract;
import app.cover.CoverPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CareUserEvent;
import com.prisano.biz.bean.event.CoverMvDeleteEvent;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.bean.event.CoverMvListEvent;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.fragment.dialog.SingleItemDialogFragment;
import com.prisano.biz.widget.CoverMvView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoverMvListActivity extends BaseMvpActivity<CoverPresenter, CoverTagContract.CoverTagView> implements CoverTagContract.CoverTagView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_cover_mv)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private CoverMvAdapter adapter;
    private int pageIndex = 1;
    private CoverMvParamBean paramBean;
    /**
     * Index of the item last passed to playItemAt. finish reports it back to the main list, and
     * the delete dialog uses it to pick the item to delete.
     */
    int currentPosition;
    PagerSnapHelper snapHelper;
    LinearLayoutManager layoutManager;

    @Override
    public void showChildrenUrl(String childrenUrl) {
    }


    @Override
    public void showMvs(List<CoverMvBean> mvBeans) {
        // The list must not be empty, because both get(0) here and playItemAt(0) below index the
        // first element. For the ID type, the comment id from the params is attached to that first
        // item.
        if (paramBean != null && paramBean.getCoverMvType() == CoverMvParamBean.COVER_MV_TYPE_ID) {
            mvBeans.get(0).setLocalCommentId(paramBean.getCommentId());
        }
        adapter.setNewData(mvBeans);
        // Turns load-more off when the first page does not fill the RecyclerView, so a short list
        // does not trigger an immediate second request.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        playItemAt(0);
    }

    @Override
    public void appendMvs(List<CoverMvBean> mvBeans) {
        adapter.addData(mvBeans);
        adapter.loadMoreComplete();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always starts again from page 1, whatever page load-more had reached.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void showLoadMoreFailed(int lastLoadedPage) {
        // Rolls pageIndex back to the last page that loaded. For example, if page 3 fails with
        // lastLoadedPage 2, the next load-more advances to 3 again and retries it.
        this.pageIndex = lastLoadedPage;
        adapter.loadMoreFail();
    }

    @Override
    public void showNoMoreMvs() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showNoMvs() {

    }

    @Override
    public void finish() {
        // Only lists opened from the main feed report the current position. The event is posted
        // before super.finish so the originating list can scroll to the item the user ended on.
        if (paramBean != null && paramBean.getCoverMvType() == CoverMvParamBean.COVER_MV_TYPE_MAIN) {
            CoverMvListEvent listEvent = new CoverMvListEvent();
            listEvent.setScrollToPosition(currentPosition);
            EventBus.getDefault().post(listEvent);
        }
        super.finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. A failure goes through showLoadMoreFailed,
        // which resets it.
        pageIndex += 1;
        loadData();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected CoverPresenter createPresenter() {
        return new CoverPresenter();
    }

    @Override
    public void onMvDeleted(String coverRecordingId) {
        // Finds the deleted recording among the loaded items. The first match posts a
        // CoverMvDeleteEvent carrying the bean and closes the screen. If there is no match,
        // nothing happens.
        for (CoverMvBean mvBean : adapter.getData()) {
            if (TextUtils.equals(coverRecordingId, mvBean.getCoverRecordingId())) {
                EventBus.getDefault().post(new CoverMvDeleteEvent(mvBean));
                finish();
                break;
            }
        }
    }

    @Subscribe
    public void onCareUserEvent(CareUserEvent event) {
        // The event can arrive before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        String userId = event.getUserId();
        for (CoverMvBean mvBean : adapter.getData()) {
            PersonalBean userInfo = mvBean.getUserInfo();
            // Updates the follow flag on every loaded item by the same user, because one user can
            // own several MVs in the list.
            if (userInfo != null && TextUtils.equals(userId, userInfo.getUserId())) {
                userInfo.setIsFollow(event.getFollow());
            }
        }
    }

    @Subscribe(sticky = true)
    public void onIntentMvList(CoverMvIntentListEvent listEvent) {
        // If paramBean is already set, from the intent extras or from an earlier delivery, it wins
        // and the sticky event is ignored. The sticky event is delivered when register runs in
        // onResume.
        if (paramBean != null) {
            return;
        }
        paramBean = listEvent.getMvParamBean();
        if (paramBean != null) {
            applyParamBean(paramBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_mv_list;
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, so registration is guarded. Together with the unregister in
        // onPause, subscribers only receive events while the screen is in the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Playback stops whenever the screen leaves the foreground. It only restarts through
        // another playItemAt call.
        CoverMvPlayer.getInstance().pause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStop() {
        // drop the sticky list event so it is not delivered again
        CoverMvIntentListEvent event = EventBus.getDefault().getStickyEvent(CoverMvIntentListEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        super.onStop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        resetStatusBar();
        mTitleBar.adjustHeight();
        mTitleBar.setLeftIcon(R.drawable.ic_arrow);

        // The adapter survives re-entry into initView and is not recreated.
        if (adapter == null) {
            adapter = new CoverMvAdapter(null);
        }
        // Binds load-more to this RecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Makes each fling stop on exactly one item, giving one MV per page.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        initData();
        mRecyclerView.addOnScrollListener(new MvListScrollListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent, and initData would
        // reapply the old parameters.
        setIntent(intent);
        initData();
    }

    private void initData() {
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            CoverMvParamBean parcelable = bundleExtra.getParcelable("key_parcelable_bean");
            if (parcelable != null) {
                paramBean = parcelable;
                // Only when getIsMainUser returns 10 does the title bar get the "more" icon whose
                // click opens the delete dialog.
                if (paramBean.getIsMainUser() == 10) {
                    mTitleBar.setRightIcon(getTintedDrawable(R.drawable.icon_more, android.R.color.white));
                    mTitleBar.setOnTitleRightClickListener(CoverMvListActivity.this::showDeleteDialog);
                }
                applyParamBean(paramBean);
            }
        }
    }

    private void applyParamBean(CoverMvParamBean paramBean) {
        // The ID type starts a refresh of a single recording. Every other type shows the caller's
        // list, plays and scrolls to getCurrentPos, and keeps the caller's page. For example, page
        // 2 with position 45 plays item 45, and the next load-more requests page 3.
        if (paramBean.getCoverMvType() == CoverMvParamBean.COVER_MV_TYPE_ID) {
            mTitleBar.setLeftIcon(getTintedDrawable(R.drawable.icon_close, android.R.color.white));
            refreshLayout.autoRefresh();
        } else {
            mTitleBar.setLeftIcon(R.drawable.icon_back_white);
            List<CoverMvBean> list = paramBean.getParcelList();
            adapter.setNewData(list);
            int playIndex = paramBean.getCurrentPos();
            playItemAt(playIndex);
            mRecyclerView.scrollToPosition(playIndex);
            pageIndex = paramBean.getPageIndex();
        }
    }

    private void loadData() {
        // Without parameters, or without a presenter, no request is made and the refresh indicator
        // is left as it is.
        if (paramBean == null) {
            return;
        }
        if (presenter != null) {
            // The default branch covers the ID type and any unknown type, loading one recording by
            // id. Each other type requests page pageIndex with a page size of 40.
            switch (paramBean.getCoverMvType()) {
                default:
                    presenter.loadRecording(paramBean.getParamCoverRecordId());
                    break;
                case CoverMvParamBean.COVER_MV_TYPE_MAIN:
                    presenter.loadIndexMvs(40, pageIndex);
                    break;
                case CoverMvParamBean.COVER_MV_TYPE_DETAILS:
                    presenter.loadMusicMvs(paramBean.getParamCoverMusicId(), paramBean.getParamCoverType(),
                            paramBean.getParamGetType(), 40, pageIndex);
                    break;
                case CoverMvParamBean.COVER_MV_TYPE_MINE_WORK:
                    presenter.loadUserMvs(paramBean.getParamUserId(), 40, pageIndex);
                    break;
                case CoverMvParamBean.COVER_MV_TYPE_MINE_COLLECT:
                    presenter.loadCollectedMvs(paramBean.getParamUserId(), 40, pageIndex);
                    break;
            }
        }
    }


    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    private class CoverMvAdapter extends BaseQuickAdapter<CoverMvBean, BaseViewHolder> {


        CoverMvAdapter(@Nullable List<CoverMvBean> data) {
            super(R.layout.item_cover_mv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverMvBean item) {
            // Each row hands its bean to a CoverMvView, which does the rendering.
            CoverMvView mv = helper.getView(R.id.mv);
            mv.setData(item);
        }
    }

    private void showDeleteDialog() {
        SingleItemDialogFragment fragment = SingleItemDialogFragment.newInstance(new String[]{"操作", "删除"});
        fragment.show(getSupportFragmentManager(), fragment.getTag());
        // Any item picked in the first dialog leads to the confirmation alert, since pos and item
        // are not checked.
        fragment.setListener((pos, item) -> {
            new AlertDialog.Builder(CoverMvListActivity.this)
                    .setMessage("确定要删除该作品？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", (dialog, which) -> {
                        // Deletes the item at currentPosition. PK-type covers are refused with a
                        // toast. Otherwise the presenter deletes the recording and reports back
                        // through onMvDeleted.
                        CoverMvBean mvBean = adapter.getItem(currentPosition);
                        if (mvBean.getCoverType() == CoverMusicBean.COVER_TYPE_PK) {
                            showToast("暂时无法删除PK");
                            return;
                        }
                        presenter.deleteRecording(mvBean.getCoverRecordingId());
                    })
                    .create()
                    .show();
        });
    }

    final void playItemAt(int pos) {
        // pos must lie within the adapter's data, or get throws. currentPosition is updated only
        // after playback has started.
        CoverMvBean mvBean = adapter.getData().get(pos);
        CoverMvPlayer.getInstance().playMv(mvBean, 1);
        currentPosition = pos;
    }
}
