/*
 * Shows a paged list of people followed by the customer given in the intent. From each row the
 * user can open that person's home page, follow or unfollow them, or start a conversation.
 * loadData fetches 15 items per page and showCareList either replaces or appends them, depending
 * on the base list's isLoadingMore flag. Follow actions update the row's rel value in place and
 * redraw the list.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MyCare;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.adapter.mine.MyCareAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyCareActivity extends BaseListActivity {

    private MyCareAdapter adapter;

    /**
     * Only chooses the title text. The request always sends customerId.
     */
    private boolean fromOutsidePage = false;

    private String customerId;


    @Override
    protected void initAdapter() {
        if (getIntent() != null) {
            fromOutsidePage = getIntent().getBooleanExtra("isOutPage", false);
            customerId = getIntent().getStringExtra("general_customerId");
        }
        setTitleRes(fromOutsidePage ? R.string.home_care : R.string.main_comu_attent);

        // The adapter starts with no data, and the first page comes from onRefresh below.
        adapter = new MyCareAdapter(this, null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 15));
        onRefresh();
        setupChildClickListener();
    }

    private void setupChildClickListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is read from the adapter's data, not from the callback's adapter
                // argument.
                final MyCare care = MyCareActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_my_care_rl:
                        Intent intent = new Intent(MyCareActivity.this, HomePageActivity.class);
                        intent.putExtra("homeId", care.getCustomerId());
                        intent.putExtra("homeName", care.getNickName());
                        startActivity(intent);
                        break;
                    case R.id.item_my_care_statue:
                        changeCareStatus(position, care);
                        break;
                    case R.id.item_my_care_send_msg:
                        CommonUtils.goConversation(MyCareActivity.this, care.getCustomerId(), care.getNickName());
                        break;
                }
            }
        });
    }


    /**
     * 改变 关注状态
     */
    private void changeCareStatus(final int position, final MyCare care) {
        // rel moves in pairs. Following moves 0 to 1 or 2 to 3. Unfollowing, after the confirm
        // dialog, moves 1 back to 0 or 3 back to 2. Any other value does nothing.
        switch (care.getRel()) {
            case 0:
                OkGo.<XTResponse<String>>post("https://center.music-app.example/mxApp3.0.0/collection/add.do")
                        .params("code", 1001)
                        .params("dataId", care.getCustomerId())
                        .execute(new JsonCallback<XTResponse<String>>(this) {
                            @Override
                            public void onSuccess(Response<XTResponse<String>> response) {
                                care.setRel(1);
                                // Stores the id that the add call returns on the row.
                                care.setId(response.body().data);
                                // The same object is put back at its position, then the whole list
                                // is redrawn.
                                adapter.getData().set(position, care);
                                adapter.notifyDataSetChanged();
                            }
                        });
                break;
            case 1:
                AlertDialogUtils.showDoubleButtonDialog(this, "确定要取消关注此人？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete call sends the row's care id as "id".
                        String id = care.getMyCareId();
                        OkGo.<XTResponse<String>>post("https://center.music-app.example/mxApp3.0.0/collection/delete.do")
                                .params("code", 1001)
                                .params("id", id)
                                .execute(new JsonCallback<XTResponse<String>>(MyCareActivity.this) {
                                    @Override
                                    public void onSuccess(Response<XTResponse<String>> response) {
                                        care.setRel(0);
                                        adapter.getData().set(position, care);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
                break;

            case 2:
                OkGo.<XTResponse<String>>post("https://center.music-app.example/mxApp3.0.0/collection/add.do")
                        .params("code", 1001)
                        .params("dataId", care.getCustomerId())
                        .execute(new JsonCallback<XTResponse<String>>(this) {
                            @Override
                            public void onSuccess(Response<XTResponse<String>> response) {
                                care.setRel(3);
                                care.setId(response.body().data);
                                adapter.getData().set(position, care);
                                adapter.notifyDataSetChanged();
                            }
                        });
                break;
            case 3:
                AlertDialogUtils.showDoubleButtonDialog(this, "确定要取消关注此人？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = care.getMyCareId();
                        OkGo.<XTResponse<String>>post("https://center.music-app.example/mxApp3.0.0/collection/delete.do")
                                .params("code", 1001)
                                .params("id", id)
                                .execute(new JsonCallback<XTResponse<String>>(MyCareActivity.this) {
                                    @Override
                                    public void onSuccess(Response<XTResponse<String>> response) {
                                        care.setRel(2);
                                        adapter.getData().set(position, care);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
                break;

        }
    }


    @Override
    protected void loadData() {
        String url = "https://center.music-app.example/mxApp3.0.0/app/customer/getCareListOut.do";
        OkGo.<XTResponse<XTDataBean<MyCare>>>post(url)
                .tag(this)
                .params("customerId", customerId)
                .params("pageNum", pageNo)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MyCare>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MyCare>>> response) {
                        List<MyCare> careList = response.body().data.getPageDataList();
                        // loadedCount holds the server's total, and showCareList then sets
                        // totalCount to the number of items shown.
                        loadedCount = response.body().data.getXTPagerBean().getTotal();
                        showCareList(careList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh spinner once the request ends.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    private void showCareList(List<MyCare> careList) {
        // An empty or null page shows the no-data layout, whether it came from a refresh or a
        // load-more.
        if (careList == null || careList.size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        } else {
            if (isLoadingMore) {
                // A load-more appends the page and signals completion so the next page can be
                // requested.
                adapter.addData(careList);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(careList);
                // A refresh replaces the data and turns off load-more when the first page does not
                // fill the screen.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            totalCount = adapter.getData().size();
        }
    }

    @Override
    protected void onNoMoreData() {
        // Shows the adapter's end-of-list footer.
        adapter.loadMoreEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged list request. Follow and unfollow requests carry no tag and are not
        // cancelled.
        OkGo.getInstance().cancelTag(this);
    }
}
