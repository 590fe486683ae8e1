/*
 * Shows a paged list of activity entries fetched from the server and opens an entry's page in a
 * web view when it is tapped. Paging goes through loadData, which is first triggered by onRefresh.
 * Its response replaces the list on a refresh or appends to it on a load-more, and onFinish stops
 * the refresh spinner.
 */
package com.gallelia.xt.view.activity.find;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.HuoDong;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.adapter.find.HuoDongAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HuoDongActivity extends BaseListActivity {
    private HuoDongAdapter adapter;

    @Override
    protected void initAdapter() {
        setTitleRes(R.string.huo_dong_list);
        // Starts with no data; the first page arrives through the onRefresh call below.
        adapter = new HuoDongAdapter(this, null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setAdapter(adapter);
        onRefresh();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, not from the callback parameter that
                // shadows it.
                HuoDong item = HuoDongActivity.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("webPageUrl", item.getUrl());
                bundle.putString("webHeadUrl", item.getFilePath());
                launchActivity(WebActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        // Requests page pageNo with 15 items per page; pageNo and isLoadingMore are inherited from
        // BaseListActivity.
        OkGo.<XTResponse<XTDataBean<HuoDong>>>post("https://center.example/app3.0.0/app/appHomePage/getActivityList").params("pageNum", pageNo).params("pageSize", 15).execute(new JsonCallback<XTResponse<XTDataBean<HuoDong>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<HuoDong>>> response) {
                List<HuoDong> datas = response.body().data.getPageDataList();
                // The server's overall total is stored in loadedCount, while totalCount below
                // counts the rows the adapter holds.
                loadedCount = response.body().data.getXTPagerBean().getTotal();
                showList(datas);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showList(List<HuoDong> datas) {
        if (datas != null && datas.size() != 0) {
            if (isLoadingMore) {
                adapter.addData(datas);
                adapter.loadMoreComplete();
            } else {
                // A refresh replaces everything, and disableLoadMoreIfNotFullPage turns load-more
                // off when the first page does not fill the screen.
                adapter.removeAllFooterView();
                adapter.setNewData(datas);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            totalCount = adapter.getData().size();
        } else {
            if (isLoadingMore) {
                adapter.loadMoreEnd();
            }
            // A null or empty page shows the no-data view; during a load-more the footer is first
            // switched to its end state.
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        }
    }

    @Override
    protected void onNoMoreData() {
        adapter.loadMoreEnd();
    }
}
