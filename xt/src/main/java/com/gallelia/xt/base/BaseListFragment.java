/*
 * Fragment form of the paged list base: createContentView inflates the list layout and
 * initLayoutManager gives the RecyclerView a vertical LinearLayoutManager. Refresh and load-more
 * follow the same pageNo, isLoadingMore, totalCount and loadedCount rules as BaseListActivity. The
 * spinner swipeRefreshLayout and context are inherited from BaseFragment.
 */
package com.gallelia.xt.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.config.AppConstants;

public abstract class BaseListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.layout_list_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.layout_list_rl)
    protected RelativeLayout mRelativeL;
    protected int totalCount;
    protected int loadedCount;
    protected LinearLayoutManager layoutManager;
    protected int pageNo = 1;
    protected boolean isLoadingMore = false;
    protected boolean loadDone = false;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the view is returned for the fragment to attach rather than
        // added to container here.
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initLayoutManager() {
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Overrides a refresh callback declared in a supertype; this class itself does not implement
     * OnRefreshListener.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        // Clearing isLoadingMore makes the next loadData call a first-page load.
        isLoadingMore = false;
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting on the RecyclerView delays the check by LOAD_MORE_DELAY and runs it on the UI
        // thread.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same test as the activity: with loadedCount 40 and totalCount 40 paging ends
                // through onNoMoreData; only 41 or more loads page pageNo + 1.
                if (loadedCount > totalCount) {
                    pageNo++;
                    isLoadingMore = true;
                    loadData();
                } else {
                    onNoMoreData();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 无更多数据
     */
    protected abstract void onNoMoreData();
}
