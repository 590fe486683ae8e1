/*
 * Lists the payment records of one order whose id arrives as the "orderId" extra. initAdapter
 * reads that id, attaches an initially empty adapter to the recycler view and calls onRefresh.
 * Tapping a record opens ConfirmPaymentDetailsActivity with that record's id. loadData posts the
 * order id and shows either the returned list or the no-data layout. orderId has to be set before
 * onRefresh, since loadData sends it.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.confirmpay.ConfirmPayRecordBean;
import com.gallelia.xt.view.adapter.mine.ConfirmPayRecordAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ConfirmPaymentRecordActivity extends BaseListActivity {

    private ConfirmPayRecordAdapter adapter;
    private String orderId;

    @Override
    protected void initAdapter() {
        setTitleRes(R.string.confirm_pay_record);

        // 获取数据
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");

        // Starts with null data, so no rows show until showRecords passes a list to setNewData.
        adapter = new ConfirmPayRecordAdapter(this, null);
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10f, 10f));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ConfirmPaymentRecordActivity.this, ConfirmPaymentDetailsActivity.class);
                // The record's own id goes under the "orderId" key, which is the key the details
                // screen reads.
                intent.putExtra("orderId", ConfirmPaymentRecordActivity.this.adapter.getData().get(position).getId());
                ConfirmPaymentRecordActivity.this.startActivity(intent);
            }
        });

        onRefresh();
    }

    @Override
    protected void loadData() {
        OkGo.<XTResponse<List<ConfirmPayRecordBean>>>post("https://center.example/app3.0.0/app/serviceDevidePrepament/getDevideList.do")
                .params("orderId", orderId)
                .execute(new JsonCallback<XTResponse<List<ConfirmPayRecordBean>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<List<ConfirmPayRecordBean>>> response) {
                        List<ConfirmPayRecordBean> infoBeans = response.body().data;
                        showRecords(infoBeans);
                    }

                    @Override
                    public void onError(Response<XTResponse<List<ConfirmPayRecordBean>>> response) {
                        super.onError(response);
                        // A failed request falls back to the same no-data layout as an empty
                        // result.
                        adapter.setEmptyView(R.layout.layout_no_data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the pull-to-refresh
                        // spinner stops in either case.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onNoMoreData() {
    }

    private void showRecords(List<ConfirmPayRecordBean> infoBeans) {
        // A null or empty list leaves the adapter data untouched and only sets the empty view. A
        // non-empty list replaces the whole data set.
        if (infoBeans == null || infoBeans.size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data);
        } else {
            adapter.setNewData(infoBeans);
        }
    }
}
