package com.gallelia.xt.view.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.order.OrderRecordBean;
import com.gallelia.xt.view.activity.mine.ordercenter.YueCopyRightOrderActivity;
import com.gallelia.xt.view.adapter.mine.MyRecordAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/** MyOrderManagerActivity's 我的备案 tab: the user's copyright filing orders; a row opens its order. */
public class MyRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private MyRecordAdapter adapter;
    private int pageNum = 1;
    /**
     * totalCount is the server's total across all pages. loadedCount is how many rows the adapter
     * holds after the last non-empty page.
     */
    private int totalCount, loadedCount;
    private boolean loadingMore;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.layout_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyRecordAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0.0F, 10.0F));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderRecordBean record = (OrderRecordBean) adapter.getItem(position);
                // getItem gives null for a position with no matching record, so such a tap is
                // ignored instead of opening an order with no id.
                if (record == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("orderId", record.getOrderId());
                launchActivity(YueCopyRightOrderActivity.class, bundle);
            }
        });
        // The first load goes through onRefresh, so the spinner shows and the paging fields are
        // reset exactly as on a pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting inside the delayed runnable puts the next request on page 1 in replace
                // mode and drops any load-more position.
                pageNum = 1;
                loadingMore = false;
                requestData();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void requestData() {
        OkGo.<XTResponse<XTDataBean<OrderRecordBean>>>post("https://center.example/app3.0.0/app/copyrightRecord/getCopyrightOrderList.do").tag(this)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<OrderRecordBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<OrderRecordBean>>> response) {
                        // Example with a total of 40: page 1 gives 15 rows, and 40 > 15 fetches
                        // page 2 (30 rows), then page 3 (40 rows). After that 40 > 40 fails and
                        // load-more ends.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showData(response.body().data.getPageDataList());
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<OrderRecordBean>>> response) {
                        super.onError(response);
                        // Only a failed load-more undoes its pageNum++, so a retry asks for the
                        // same page. A failed refresh leaves the shown rows as they were.
                        if (loadingMore) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and error alike, so the pull spinner stops either
                        // way.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showData(List<OrderRecordBean> records) {
        // An empty page after a load-more only ends paging, while an empty page on a refresh
        // clears the list. Both then drop footers and set the no-data view, which the adapter
        // shows only while it holds no rows.
        if (records == null || records.size() == 0) {
            if (loadingMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(null);
            }
            adapter.removeAllFooterView();
            adapter.setEmptyView(R.layout.layout_no_data);
        } else {
            if (loadingMore) {
                adapter.addData(records);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(records);
                // Turns load-more off when the first page does not fill the screen, so a short
                // list never asks for a second page.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Counting from the adapter includes every appended page, and onLoadMoreRequested
            // compares this count with totalCount.
            loadedCount = adapter.getData().size();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > loadedCount) {
                    pageNum++;
                    loadingMore = true;
                    requestData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }
}
