/*
 * Shows a paged list of a user's fans. From each row the viewer can open that fan's home page,
 * message them, or follow and unfollow them. initAdapter reads the intent, builds the adapter and
 * triggers the first refresh. loadData posts page requests tagged with this activity, using the
 * base list activity's paging fields, and showCareList either replaces the rows or appends to
 * them. Follow toggles change the row's MyCare in place once the server replies, and onDestroy
 * cancels requests that still carry this activity's tag.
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
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * <P>粉丝列表</P>
 */
public class MyFansActivity extends BaseListActivity {

    /**
     * Holds the rows shown; the click listener and toggleCare index into its data by adapter
     * position.
     */
    private MyCareAdapter adapter;
    /**
     * True when viewing another user's fans; here it only picks the title string.
     */
    private boolean isOutPage = false;
    /**
     * Whose fans to load. It is sent as customerId on every page request and is null when the
     * intent lacks the extra.
     */
    private String customerId;

    @Override
    protected void initAdapter() {
        // Extras are read before onRefresh so that the first loadData already has customerId.
        if (getIntent() != null) {
            isOutPage = getIntent().getBooleanExtra("isOutPage", false);
            customerId = getIntent().getStringExtra("general_customerId");
        }
        setTitleRes(isOutPage ? R.string.home_fans : R.string.main_funs);

        adapter = new MyCareAdapter(this, null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 15.0F));
        onRefresh();

        // Child clicks are told apart by view id. The row's MyCare is taken from adapter data at
        // the clicked position before dispatch.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            private Intent intent;

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final MyCare care = MyFansActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_my_care_rl:
                        intent = new Intent(MyFansActivity.this, HomePageActivity.class);
                        intent.putExtra("homeId", care.getCustomerId());
                        intent.putExtra("homeName", care.getNickName());
                        startActivity(intent);
                        break;
                    case R.id.item_my_care_statue:
                        toggleCare(position, care);
                        break;
                    case R.id.item_my_care_send_msg:
                        CommonUtils.goConversation(MyFansActivity.this, care.getCustomerId(), care.getNickName());
                        break;
                }
            }
        });
    }

    /**
     * Acts on care.getRel(). States 0 and 2 follow at once, while 1 and 3 ask for confirmation and
     * then unfollow. Each success updates rel and rewrites the same slot, so repeated taps walk
     * 0→1→0 or 2→3→2. The add reply's data is stored as myCareId because the delete request
     * identifies the follow by that id, not by the customer. Any other rel value does nothing.
     */
    private void toggleCare(final int position, final MyCare care) {
        final PostRequest post;
        switch (care.getRel()) {
            case 0: //未关注 点击后关注
                post = OkGo.post("https://center.example/ixtApp3.0.0/collection/add.do")
                        .params("code", 1001)
                        .params("dataId", care.getCustomerId());
                // The row changes only inside onSuccess, so the local state moves only after the
                // server accepts the follow.
                post.execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        care.setRel(1);
                        care.setMyCareId(response.body().data);
                        adapter.getData().set(position, care);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 1: //已关注 未互关 点击后取消关注
                AlertDialogUtils.showDoubleButtonDialog(this, "确定要取消关注此人？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // myCareId is read when the user confirms, so it is the id from
                                // the list data or from the latest follow made on this row in this
                                // screen.
                                final String myCareId = care.getMyCareId();
                                final PostRequest post = OkGo.post("https://center.example/ixtApp3.0.0/collection/delete.do")
                                        .params("code", 1001)
                                        .params("id", myCareId);
                                post.execute(new JsonCallback<XTResponse<String>>(MyFansActivity.this) {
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
            case 2: //对方已经关注我 点击后我关注他
                post = OkGo.post("https://center.example/ixtApp3.0.0/collection/add.do")
                        .params("code", 1001)
                        .params("dataId", care.getCustomerId());
                post.execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        care.setRel(3);
                        care.setMyCareId(response.body().data);
                        adapter.getData().set(position, care);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 3: //互相关注 点击后取消关注
                AlertDialogUtils.showDoubleButtonDialog(this, "确定要取消关注此人？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final String myCareId = care.getMyCareId();
                                final PostRequest post = OkGo.post("https://center.example/ixtApp3.0.0/collection/delete.do")
                                        .params("code", 1001)
                                        .params("id", myCareId);
                                post.execute(new JsonCallback<XTResponse<String>>(MyFansActivity.this) {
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
        // The request is tagged with this activity so onDestroy can cancel it. pageNo comes from
        // the base list activity, and each page asks for 15 rows.
        final PostRequest post = (PostRequest)(OkGo.post("https://center.example/ixtApp3.0.0/app/customer/getFansListOut.do"))
                .tag(this)
                .params("customerId", customerId)
                .params("pageNum", pageNo)
                .params("pageSize", 15);
        post.execute(new JsonCallback<XTResponse<XTDataBean<MyCare>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<MyCare>>> response) {
                List<MyCare> list = response.body().data.getPageDataList();
                // loadedCount is set to the server's total across all pages, while showCareList
                // sets totalCount to the rows held so far; both are base-class fields.
                loadedCount = response.body().data.getXTPagerBean().getTotal();
                showCareList(list);
            }

            @Override
            public void onFinish() {
                // The refresh spinner is stopped in onFinish, which OkGo runs after either success
                // or error, so it never stays spinning.
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A null or empty page shows the no-data layout and leaves the existing rows and totalCount
     * unchanged. Otherwise a load-more page is appended and marked complete. A refresh instead
     * removes footers, replaces all rows, and turns load-more off if the first page does not fill
     * the screen.
     */
    private void showCareList(List<MyCare> list) {
        if (list == null || list.size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        } else {
            if (isLoadingMore) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            //重新设置总数
            totalCount = adapter.getData().size();
        }
    }

    @Override
    protected void onNoMoreData() {
        adapter.loadMoreEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests tagged with this activity are cancelled, and loadData is the one that sets
        // that tag.
        OkGo.getInstance().cancelTag(this);
    }
}
