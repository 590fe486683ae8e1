/*
 * Lists the current user's wallet entries in a vertical RecyclerView and opens DealRecordActivity
 * for the entry the user taps. initAdapter builds the list and adapter and then calls onRefresh.
 * loadData posts userId and hands the reply's list to showData, while onFinish stops the swipe
 * spinner whether the call succeeded or failed. The request sends no page parameters, so the whole
 * list arrives in one reply, and onNoMoreData does nothing.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.PurseDetail;
import com.gallelia.xt.view.adapter.mine.PurseDetailAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class DetailActivity extends BaseListActivity {

  private PurseDetailAdapter adapter;

  @Override
  protected void initAdapter() {
    setTitleRes(R.string.main_balance_detail);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    // The adapter starts with no rows; showData fills it later through setNewData.
    adapter = new PurseDetailAdapter(null);
    adapter.bindToRecyclerView(mRecyclerView);
    mRecyclerView.setAdapter(adapter);
    // Called once the adapter exists, because the load callbacks write into it.
    onRefresh();

    mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list. The chosen entry travels as a Serializable
        // under the key that DealRecordActivity reads.
        PurseDetail detail = DetailActivity.this.adapter.getData().get(position);
        Intent intent = new Intent(DetailActivity.this, DealRecordActivity.class);
        intent.putExtra("detailBean", detail);
        startActivity(intent);
      }
    });

  }

  @Override
  protected void loadData() {
    PostRequest<XTResponse<List<PurseDetail>>> request =
        OkGo.<XTResponse<List<PurseDetail>>>post("https://center.example/app3.0.0/app/customerWallet/getWalletSubsidiary.do")
            .params("userId", userId);

    request.execute(new JsonCallback<XTResponse<List<PurseDetail>>>(DetailActivity.this) {
      @Override public void onSuccess(Response<XTResponse<List<PurseDetail>>> response) {
        List<PurseDetail> data = response.body().data;
        showData(data);
      }

      @Override public void onError(Response<XTResponse<List<PurseDetail>>> response) {
        super.onError(response);
        // A failed request leaves the list showing the no-data layout.
        adapter.setEmptyView(R.layout.layout_no_data);
      }

      @Override public void onFinish() {
        super.onFinish();
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });

  }

  @Override
  protected void onNoMoreData() {

  }

  /**
   * A null reply and an empty reply both show the no-data layout inside the RecyclerView.
   * Otherwise the new list replaces whatever was shown before.
   */
  private void showData(List<PurseDetail> data) {
    if (data == null || data.size() == 0) {
      adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
    } else {
      adapter.setNewData(data);
    }
  }

}
