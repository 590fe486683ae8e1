/*
 * Shows the recommended cover MV feed under an ad banner. A pull-to-refresh, first started by
 * autoRefresh in initData, reaches onRefresh and asks CoverMvPresenter for page 1 in pages of 10.
 * The presenter answers through showMvs, appendMvs, showNoMoreMvs, onLoadMoreFailed and
 * hideLoading, and load-more requests each next page. Tapping a row opens CoverMvListActivity and
 * posts a sticky event carrying the loaded list, position and page; tapping a child view follows
 * the author, shares the MV or opens the author's page. The banner starts when ads arrive and on
 * resume, and pauses on pause.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.RecommendContract;
import app.cover.CoverMvPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.LaunchADBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.ShareUtils;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.adapter.RecommendAdapter;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.BannerViewHolder;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendFragment extends BaseMvpFragment<CoverMvPresenter, RecommendContract.RecommendView> implements RecommendContract.RecommendView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner_main_cover)
    MZBannerView mBannerView;
    private RecommendAdapter adapter;
    /**
     * Row whose follow button was tapped last. onFollowChanged writes the reply to this row, so a
     * second tap before the first reply arrives moves the target.
     */
    private int clickedPos;
    /**
     * One-based: onRefresh resets it to 1, load-more raises it, and onLoadMoreFailed sets it to
     * the page the presenter reports.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Built on the first share and reused for later ones.
     */
    ShareDialogFragment shareDialog;
    // MV the share dialog currently shares
    private CoverMvBean shareMvBean;

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //全屏展示翻唱mv
            ActivityNavigator.start(getActivity(), CoverMvListActivity.class);
            CoverMvParamBean paramBean = new CoverMvParamBean();
            paramBean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MAIN);
            paramBean.setCurrentPos(position);
            paramBean.setPageIndex(pageIndex);
            // Hands over the adapter's loaded rows and the current page index along with the
            // tapped position.
            paramBean.setParcelList(this.adapter.getData());
            CoverMvIntentListEvent listEvent = new CoverMvIntentListEvent();
            listEvent.setMvParamBean(paramBean);
            EventBus.getDefault().postSticky(listEvent);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every child tap, including share and avatar, requires a logged-in session.
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.start((AppCompatActivity) getContext());
                return;
            }
            int id = view.getId();
            CoverMvBean mvBean = this.adapter.getData().get(position);
            //点击关注按钮
            if (id == com.prisano.business.R.id.btn_follow) {
                PersonalBean personalBean = mvBean.getUserInfo();
                // This presenter takes the current follow state first and the user id second.
                presenter.toggleFollow(personalBean.getIsFollow(), personalBean.getUserId());
                // Stored so that onFollowChanged can find the row when the follow result comes
                // back.
                clickedPos = position;
            }
            if (id == com.prisano.business.R.id.iv_share_mv) {
                showShareDialog(mvBean);
            }
            if (id == com.prisano.business.R.id.iv_avatar) {
                PersonalHomeActivity.start(mRecyclerView.getContext(), mvBean.getUserId());
            }
        });
    }

    private void showShareDialog(CoverMvBean mvBean) {
        shareMvBean = mvBean;
        // The listener is made once with the dialog, so it reads the shareMvBean field instead of
        // capturing mvBean; each share therefore uses the MV passed in most recently.
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();
            shareDialog.setListener(buttonConfig -> {
                ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo();
                int iconId = buttonConfig.getIconId();
                // The platform comes from the tapped icon's drawable id; an icon matching none of
                // the four leaves it unset.
                if (iconId == com.prisano.business.R.drawable.icon_share_wx) shareInfo.setPlatform("WEIXIN");
                else if (iconId == com.prisano.business.R.drawable.icon_share_wx_o) shareInfo.setPlatform("WEIXIN_CIRCLE");
                else if (iconId == com.prisano.business.R.drawable.icon_share_qq) shareInfo.setPlatform("QQ");
                else if (iconId == com.prisano.business.R.drawable.icon_share_wb) shareInfo.setPlatform("SINA");

                // The title joins the author's nickname with a fixed phrase, and the link ends
                // with the cover recording id.
                shareInfo.setTitle(shareMvBean.getUserInfo().getNickname() + "的M微，实在太棒啦！");
                shareInfo.setDescription(shareMvBean.getMood());
                shareInfo.setImageUrl(shareMvBean.getCoverImageUrl());
                shareInfo.setLink("http://m.musicshare.example/apppage/performanceSharing/musicID=" + shareMvBean.getCoverRecordingId());
                ShareUtils.shareWithImage((AppCompatActivity) getContext(), shareInfo);
            });
        }

        shareDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), shareDialog.getClass().getName());
    }


    @Override
    public void showNoMoreMvs() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showBannerAds(List<LaunchADBean> adBeans) {
        // The click listener captures this ads list, so the page position indexes the list passed
        // in last.
        mBannerView.setBannerPageClickListener((view, position) -> {
            UiUtils.openWebActivity(getActivity(), adBeans.get(position).getJumpUrl());
        });
        mBannerView.setPages(adBeans, BannerViewHolder::new);
        mBannerView.start();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        presenter.loadRecommendPage( pageSize, pageIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused while the fragment is not resumed and restarted in onResume.
        mBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerView.start();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.fragment_recommend;
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        adapter = new RecommendAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The feed's first page is requested through this refresh, which reaches onRefresh.
        refreshLayout.autoRefresh();
        bindListeners();
    }

    @Override
    protected CoverMvPresenter createPresenter() {
        return new CoverMvPresenter();
    }

    @Override
    public void showMvEmpty() {
    }


    @Override
    public void onFollowChanged(int isFollow) {
        // Writes the reply to the remembered row: after a follow tap on row 3, clickedPos is 3 and
        // row 3's author gets the new state.
        adapter.getData().get(clickedPos).getUserInfo().setIsFollow(isFollow);
        // Passing a payload sends the change to the adapter's bind-with-payloads path rather than
        // a full rebind.
        adapter.notifyItemChanged(clickedPos, 1);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMvs(List<CoverMvBean> list) {
        // Replaces the adapter data. Later pages go through appendMvs, which appends.
        adapter.setNewData(list);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadRecommendPage(pageSize, pageIndex);
    }

    @Override
    public void appendMvs(List<CoverMvBean> list) {
        adapter.addData(list);
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFailed(int lastPage) {
        // pageIndex takes the reported page, and the next load-more adds one: if the presenter
        // reports 2 after page 3 fails, the retry asks for 3 again.
        pageIndex = lastPage;
        adapter.loadMoreFail();

    }
}
