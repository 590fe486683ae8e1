/*
 * Lists MV topics page by page so the user can pick one. A tap posts the chosen MvTopicListBean on
 * the default EventBus and leaves the screen. initData sets up the adapter and calls autoRefresh,
 * which leads to onRefresh and the request for page 1. The presenter answers through showTopics,
 * appendTopics, showNoMoreTopics or onLoadMoreFailed, and hideLoading ends the refresh animation.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MvTopicContract;
import app.cover.MvTopicPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.MvTopicListBean;
import com.prisano.biz.ui.adapter.PublishTopicAdapter;
import com.prisano.business.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishTopicFragment extends BaseMvpFragment<MvTopicPresenter, MvTopicContract.MvTopicView> implements MvTopicContract.MvTopicView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private int mPage = 1;
    /**
     * Every request asks for 10 topics.
     */
    private int mPageSize = 10;
    private PublishTopicAdapter mAdapter;

    private void initListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MvTopicListBean> beans = mAdapter.getData();
            MvTopicListBean bean = beans.get(position);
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
    public void showNoMoreTopics() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // On failure, onLoadMoreFailed puts mPage back to the value the presenter gives.
        mPage++;
        // For example, after page 1 the first load-more asks for page 2 with 10 topics.
        presenter.loadTopics(mPage, mPageSize);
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
        mAdapter = new PublishTopicAdapter();
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // Starting the refresh reaches onRefresh, which loads page 1. No other first load is made.
        refreshLayout.autoRefresh();
        initListeners();
    }

    @Override
    protected MvTopicPresenter createPresenter() {
        return new MvTopicPresenter();
    }

    @Override
    public void onFollowChanged(int isFollow) {

    }

    @Override
    public void showTopics(List<MvTopicListBean> topics) {
        mAdapter.setNewData(topics);
        // If page 1 does not fill the screen, load-more is switched off.
        mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts paging at page 1, and showTopics then replaces the list.
        mPage = 1;
        presenter.loadTopics(mPage, mPageSize);
    }

    @Override
    public void appendTopics(List<MvTopicListBean> topics) {
        mAdapter.addData(topics);
        // The new page is appended, and loadMoreComplete lets the adapter ask for the next one.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showTopicEmpty() {

    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // The page comes back from the presenter, so the next load-more retries it.
        mPage = pageIndex;
        mAdapter.loadMoreFail();
    }
}
