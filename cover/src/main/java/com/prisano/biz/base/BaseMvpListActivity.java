/*
 * Builds a RecyclerView list screen on top of the presenter activity. The base onCreate inflates
 * the layout from getLayoutId and then calls initView. initView creates an adapter whose rows are
 * drawn by bindItem, picks a layout manager from getLayoutType, getSpanCount and
 * isVerticalOrientation, and wires click and load-more listeners. Paging state lives in
 * currentPage, pageSize, isLoadingMore and isLoaded; onRefresh only resets the page, so loading
 * data and answering load-more requests fall to subclasses.
 */
package com.prisano.biz.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.business.R;

import java.util.List;

/**
 * @Description: 带要刷新列表的Activity封装
 */

public abstract class BaseMvpListActivity<T> extends BaseMvpActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values getLayoutType may return to choose the layout manager.
     */
    public static final int LAYOUT_LINEAR = 0;
    public static final int LAYOUT_GRID = 1;
    public static final int LAYOUT_STAGGERED_GRID = 2;

    protected BaseMvpListActivity<T>.ItemAdapter adapter;

    /**
     * Pages count from 1; resetPageState returns here on each pull-to-refresh.
     */
    protected int currentPage = 1;
    protected int pageSize = 20;

    protected boolean isLoadingMore = false;
    /**
     * resetPageState leaves this flag alone, so it keeps its value across refreshes.
     */
    protected boolean isLoaded = false;

    /**
     * Package-visible so the binding class in the same package can assign it when the content
     * layout is bound.
     */
    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_list_view_fl)
    FrameLayout mListFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A zero id is rejected at once, before any adapter is built.
        if (getItemLayoutId() == 0) {
            throw new RuntimeException("you must add itemLayoutResId !!!");
        }

        // Created with a null data list; bindItem runs per row once the adapter holds data.
        adapter = new ItemAdapter(getItemLayoutId(), null);

        setupLayoutManager();
        mRecyclerView.setAdapter(adapter);

        // Registering with mRecyclerView lets the adapter call onLoadMoreRequested for the next
        // page. This class does not implement that method, so concrete subclasses must.
        if (isLoadMoreEnabled())
            adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * 设置列表布局状态
     */
    private void setupLayoutManager() {

        // The span count matters only for the grid and staggered cases. For example, the default
        // of 2 with LAYOUT_GRID and vertical orientation gives two columns.
        switch (getLayoutType()) {
            case LAYOUT_LINEAR:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(isVerticalOrientation() ?
                        LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            case LAYOUT_GRID:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getSpanCount());
                gridLayoutManager.setOrientation(isVerticalOrientation() ?
                        GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            case LAYOUT_STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                        getSpanCount(), isVerticalOrientation() ?
                        StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
            // Any unknown layout type gets the same linear list as LAYOUT_LINEAR.
            default:
                LinearLayoutManager defaultLayoutManager = new LinearLayoutManager(this);
                defaultLayoutManager.setOrientation(isVerticalOrientation() ?
                        LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(defaultLayoutManager);
                break;
        }
    }

    /**
     * 重置页状态
     */
    protected void resetPageState() {
        currentPage = 1;
        isLoadingMore = false;
    }

    /**
     * Only resets paging state; a subclass that overrides this and calls super gets the reset
     * before reloading.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        resetPageState();
    }

    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {}

    protected abstract void bindItem(BaseViewHolder holder, T item);

    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {}

    protected int getLayoutType() {
        return LAYOUT_LINEAR;
    }

    protected boolean isVerticalOrientation() {
        return true;
    }

    /**
     * Overrides the base default of false, so list screens get pull-to-refresh unless a subclass
     * turns it off.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected int getSpanCount() {
        return 2;
    }

    protected abstract int getItemLayoutId();

    /**
     * A non-static inner class, so convert can reach the enclosing activity's bindItem; each row's
     * holder and item are passed on unchanged.
     */
    private class ItemAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        ItemAdapter(int layoutResId, @Nullable List<T> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            BaseMvpListActivity.this.bindItem(helper, item);
        }
    }
}
