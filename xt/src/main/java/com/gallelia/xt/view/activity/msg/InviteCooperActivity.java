/*
 * Shows the user's own tasks or services in a paged, pull-to-refresh list, lets the user select
 * one row, and returns that row to the caller. The isService extra picks the title, the endpoint
 * and the result code (205 or 204). refreshData and onLoadMoreRequested both call requestTaskList,
 * whose success hands the page to showTaskList. pageNum, totalCount, loadedCount and isLoadingMore
 * are shared between these calls and reset by onRefresh. Tapping a row marks only that row as
 * selected and sets up the "确定" button, which finishes with the row under "projectBean".
 */
package com.gallelia.xt.view.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.view.adapter.cooper.CooperListAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请合作界面
 */

public class InviteCooperActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.my_works_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_works_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Number of rows in the adapter after the last page, compared with totalCount to decide
     * whether another page exists.
     */
    private int loadedCount;
    private CooperListAdapter adapter;
    private boolean isService;      //是否是服务
    /**
     * Backing list handed to the adapter; the click handler clears and sets the selection flags on
     * it by position.
     */
    private List<CooperAllBean> dataList = new ArrayList<>();
    private int pageNum = 1;
    private int totalCount = 0;
    /**
     * True once a page past the first has been requested; onError uses it to roll back pageNum,
     * and showTaskList uses it to append rather than replace.
     */
    private boolean isLoadingMore = false;
    private int resultCode;         //服务 205， 项目 204


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_works);
        // The confirm text starts gray and turns to the theme color only after a row is picked.
        rightText.setTextColor(getResources().getColor(R.color.darkgray));
        showRightText("确定");

    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            isService = getIntent().getBooleanExtra("isService", false);
        }

        setTitleRes(isService ? R.string.choice_service : R.string.choice_project);
        resultCode = isService ? 205 : 204;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new CooperListAdapter(this, dataList, isService);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more is tied to this RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(15.0F));

        // The first page is requested here, before the click listener is attached.
        refreshData();
        setupItemClick();

    }

    @Override
    protected void initData() {

    }

    private void setupItemClick() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // Kept across taps so that the confirm listener sends the last row picked; each tap
            // also replaces that listener.
            private CooperAllBean selectedBean;

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedBean = (CooperAllBean) adapter.getItem(position);
                for (CooperAllBean bean : dataList) {          //先清除全部，在选中当前
                    bean.setSelected(false);
                }
                dataList.get(position).setSelected(true);
                InviteCooperActivity.this.adapter.notifyDataSetChanged();

                rightText.setTextColor(getResources().getColor(R.color.login_theme));

                setRightText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("projectBean" , selectedBean);
                        setResult(resultCode, intent);
                        InviteCooperActivity.this.finish();
                    }
                });
            }
        });
    }

    private void refreshData() {
        mSwipeRefreshLayout.setRefreshing(true);
        // The swipe spinner is shown first, and the request is posted to the layout's queue so it
        // starts after the current UI work.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                requestTaskList();
            }
        });
    }

    private void requestTaskList() {
        // Both endpoints take the same paging parameters, with 15 rows per page.
        String url = isService ? "https://center.example/app3.0.0/app/ServiceMe/getMyTaskList.do" : "https://center.example/app3.0.0/app/taskMe/getMyTaskList.do";
        OkGo.<XTResponse<XTDataBean<CooperAllBean>>>post(url)
                .cacheMode(CacheMode.DEFAULT)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<CooperAllBean>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        List<CooperAllBean> dataBeanList = response.body().data.getPageDataList();
                        // The server's total row count is kept for the check in
                        // onLoadMoreRequested.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showTaskList(dataBeanList);
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        super.onError(response);
                        if (isLoadingMore) {
                            // A failed extra page undoes its pageNum increment, so the next
                            // load-more asks for the same page again; a failed first page leaves
                            // the list as it was.
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either success or error, so the spinner stops in
                        // both cases.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showTaskList(List<CooperAllBean> dataList) {
        // A null or empty first page shows the empty view; an empty later page ends loading more.
        if (dataList != null && dataList.size() != 0) {
            this.dataList.addAll(dataList);
            if (this.dataList.size() == 0) {
                adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            } else if (isLoadingMore) {
                adapter.addData(dataList);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(dataList);
                // Load-more is turned off when the first page does not fill the screen.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            loadedCount = adapter.getData().size();
        } else if (isLoadingMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The check waits AppConstants.DELAY_MILLIS and then runs on the UI thread.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with totalCount 40 and 30 rows loaded, pageNum goes from 2 to 3 and
                // page 3 is requested; with 40 of 40 loaded, loadMoreEnd is called instead.
                if (totalCount > loadedCount) {
                    pageNum++;
                    isLoadingMore = true;
                    requestTaskList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.DELAY_MILLIS);

    }

    @Override
    public void onRefresh() {
        // Clearing the list and resetting pageNum and isLoadingMore makes the next response fill
        // the list as page 1.
        dataList.clear();
        adapter.setNewData(dataList);
        pageNum = 1;
        isLoadingMore = false;
        refreshData();
    }


}
