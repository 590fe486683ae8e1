/*
 * Base screen for a paged vertical list: onCreate sets the list layout, initView sets up the
 * pull-to-refresh control and a linear RecyclerView, then asks the subclass for its adapter. A
 * pull resets pageNo to 1 and calls loadData after REFRESH_DELAY. Reaching the list end, after
 * LOAD_MORE_DELAY, either advances pageNo and calls loadData or calls onNoMoreData. pageNo and
 * isLoadingMore tell loadData a first page from an appended one.
 */
package com.gallelia.xt.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.config.AppConstants;

public abstract class BaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.base_list_rl)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.base_list_srl)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * This class only reads totalCount and loadedCount, in the load-more check, so the subclass
     * must keep them current for that check to pick its branch.
     */
    protected int totalCount;
    protected int loadedCount;
    protected LinearLayoutManager layoutManager;
    /**
     * Starts at 1, is reset to 1 by onRefresh and grows by one per accepted load-more, so a
     * refresh then two load-mores give loadData page 3.
     */
    protected int pageNo = 1;
    protected boolean isLoadingMore = false;
    protected boolean loadDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the layout holding base_list_rl and base_list_srl, the views the two bound
        // fields are looked up from.
        setContentView(R.layout.activity_base_list);
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        initAdapter();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Clearing isLoadingMore marks the next loadData call as a first-page load, not an append.
        isLoadingMore = false;
        mSwipeRefreshLayout.setRefreshing(true);
        // The spinner shows at once; the load itself waits REFRESH_DELAY and runs on the UI
        // thread.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: loadedCount 25 and totalCount 20 advances the page and loads; 20 and
                // 20, or 10 and 20, calls onNoMoreData.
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
     * 初始化Adapter
     */
    protected abstract void initAdapter();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 到底了
     */
    protected abstract void onNoMoreData();
}
