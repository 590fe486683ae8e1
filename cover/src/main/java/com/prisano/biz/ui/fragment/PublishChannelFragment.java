/*
 * Lists MV channels page by page so the user can pick one. A tap posts the chosen
 * MvChannelListBean on the default EventBus and leaves the screen. initData sets up the adapter
 * and calls autoRefresh, which leads to onRefresh and the request for page 1. The presenter
 * answers through showChannels, appendChannels, showNoMoreChannels or onLoadMoreFailed, and
 * hideLoading ends the refresh animation.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MvChannelContract;
import app.cover.CoverMvChannelPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.ui.adapter.MoreChannelAdapter;
import com.prisano.business.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishChannelFragment extends BaseMvpFragment<CoverMvChannelPresenter, MvChannelContract.MvChannelView> implements MvChannelContract.MvChannelView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private int mPage = 1;
    /**
     * Every request asks for 10 channels.
     */
    private int mPageSize = 10;
    private MoreChannelAdapter mAdapter;

    private void initListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MvChannelListBean> beans = mAdapter.getData();
            MvChannelListBean bean = beans.get(position);
            // The bean is posted before onBackPressed, so subscribers have the choice when the
            // previous screen shows again.
            EventBus.getDefault().post(bean);
            getActivity().onBackPressed();
        });
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showNoMoreChannels() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // On failure, onLoadMoreFailed puts mPage back to the value the presenter gives.
        mPage++;
        // For example, after page 1 the first load-more asks for page 2 with 10 channels.
        presenter.loadChannels(mPage, mPageSize);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_topic;
    }

    @Override
    protected void initData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MoreChannelAdapter(false);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // Starting the refresh reaches onRefresh, which loads page 1. No other first load is made.
        refreshLayout.autoRefresh();
        initListeners();
    }

    @Override
    protected CoverMvChannelPresenter createPresenter() {
        return new CoverMvChannelPresenter();
    }

    @Override
    public void onFollowChanged(int isFollow) {

    }

    @Override
    public void showChannels(List<MvChannelListBean> channels) {
        mAdapter.setNewData(channels);
        // If page 1 does not fill the screen, load-more is switched off.
        mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts paging at page 1, and showChannels then replaces the list.
        mPage = 1;
        presenter.loadChannels(mPage, mPageSize);
    }

    @Override
    public void appendChannels(List<MvChannelListBean> channels) {
        mAdapter.addData(channels);
        // The new page is appended, and loadMoreComplete lets the adapter ask for the next one.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showChannelEmpty() {

    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // The page comes back from the presenter, so the next load-more retries it.
        mPage = pageIndex;
        mAdapter.loadMoreFail();
    }
}
