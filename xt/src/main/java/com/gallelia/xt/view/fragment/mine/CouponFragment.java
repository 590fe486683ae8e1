/*
 * Loads one voucher status from the wallet service, 15 per page, into a list that supports
 * pull-to-refresh and load-more. onRefresh resets to page 1, and requestData posts the status and
 * page number. showData then either replaces the rows or appends them, depending on loadingMore.
 * onLoadMoreRequested compares the server total with the rows already loaded to decide whether to
 * ask for the next page. pageNum, loadingMore, totalCount and loadedCount are shared by these
 * callbacks and must stay in step.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.gallelia.xt.entity.CouponBean;
import com.gallelia.xt.view.adapter.mine.CouponAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * One voucher tab of CouponActivity: the user's vouchers of one status (100 unused, 200 used, 300
 * expired). Opened from the record pay screen (which passes voucherPrice), an unused voucher tapped
 * is returned to it with result 200.
 */
public class CouponFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private CouponAdapter adapter;
    /**
     * Read from the arguments in onCreate and sent unchanged with every request. It stays 0 if
     * there are no arguments, and only 100 lets a tap pick a voucher.
     */
    private int status;
    /**
     * One-based page sent to the server. It is raised before a load-more request and lowered again
     * if that request fails, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * totalCount is the pager total from the latest response, and loadedCount is the adapter size
     * after the last non-empty page. Example: with a total of 40, two pages of 15 give 30 loaded,
     * so one more request is sent; after it, 40 are loaded and the next load-more ends.
     */
    private int totalCount, loadedCount;
    /**
     * True while the request in flight is a next-page fetch. It decides between append and
     * replace, and whether an error rolls back pageNum; only onRefresh sets it back to false.
     */
    private boolean loadingMore;

    /**
     * Keeps status in the arguments so that onCreate can read it back when the fragment is
     * recreated.
     */
    public static CouponFragment newInstance(int status) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.layout_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(null);
        // Ties load-more to this RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0F));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean coupon = (CouponBean) adapter.getItem(position);
                //选择未使用的代金券，返回支付页面
                if (coupon != null && status == 100 && activity.getIntent().hasExtra("voucherPrice")) {
                    Intent intent = new Intent();
                    intent.putExtra("couponPrice", coupon.getCouponPrice());
                    intent.putExtra("voucherCode", coupon.getVoucherCode());
                    activity.setResult(200, intent);
                    activity.finish();
                }
            }
        });
        // The first page comes through the same path as a manual refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner shows at once, but the page reset and the request wait REFRESH_DELAY.
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting both fields makes the response replace the list instead of appending
                // to it.
                pageNum = 1;
                loadingMore = false;
                requestData();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void requestData() {
        // Tagging with this fragment lets OkGo cancel the request by tag.
        OkGo.<XTResponse<XTDataBean<CouponBean>>>post("https://center.example/app3.0.0/app/customerWallet/getVoucherList.do").tag(this)
                .params("status", status)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<CouponBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<CouponBean>>> response) {
                        // Overwritten by every response, refresh or load-more, so the load-more
                        // check uses the newest total.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showData(response.body().data.getPageDataList());
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<CouponBean>>> response) {
                        super.onError(response);
                        // A failed refresh leaves the current rows as they are; onFinish still
                        // stops the spinner.
                        if (loadingMore) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the spinner is always cleared.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showData(List<CouponBean> coupons) {
        // When a load-more page comes back empty, only the footer changes. When a refresh comes
        // back empty, the list is cleared and the no-data view is shown.
        if (coupons == null || coupons.size() == 0) {
            if (loadingMore) {
                adapter.loadMoreEnd();
                return;
            }
            adapter.setNewData(null);
            adapter.removeAllFooterView();
            adapter.setEmptyView(R.layout.layout_no_data);
        } else {
            if (loadingMore) {
                adapter.addData(coupons);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(coupons);
                // If the first page does not fill the screen, load-more is switched off so that no
                // extra request fires.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Counted from the adapter rather than from the page, so it includes every row
            // appended so far.
            loadedCount = adapter.getData().size();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked after LOAD_MORE_DELAY. When the total is not above the rows loaded, no
                // request is sent and the list shows its end.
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
