/*
 * Shows one paged list of orders, filtered by the infoId and statusEnum passed in the arguments,
 * and lets the user act on each order. Pages of 15 are posted for to the list endpoint and fed
 * into a BaseQuickAdapter. The fields pageNum, isLoadingMore, loadedCount and totalCount decide
 * whether a response replaces the list or is appended to it, and when paging ends. Row buttons
 * pick their action from the label they currently show: chat, complaint, refund, evaluation,
 * release of payment, reject, or accept-and-pay. A "refresh" message posted on EventBus restarts
 * from page one, but only while the fragment is visible.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.OrderDemandBean;
import com.gallelia.xt.entity.order.NewsEvent;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.ApplyRefundActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.ConfirmPaymentActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.EvaluationActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.YueProjectOrderActivity;
import com.gallelia.xt.view.activity.other.pay.MethodPaymentActivity;
import com.gallelia.xt.view.adapter.mine.OrderDemandAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RequestLoadMoreListener so that the adapter calls onLoadMoreRequested when the list
 * is scrolled to its end.
 */
public class OrderDemandAllFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fm_order_sign_all_rv)
    RecyclerView mRecyclerView;

    /**
     * The number of items the adapter holds after the last page that had data. It is compared with
     * totalCount to decide whether another page exists.
     */
    private int loadedCount;
    /**
     * The total number of orders reported by the server's pager. It is refreshed on every
     * successful list response.
     */
    private int totalCount;
    private LinearLayoutManager layoutManager;
    private String infoId;
    private String statusEnum;
    /**
     * Sent unchanged as the "code" extra to the evaluation screen.
     */
    private String userRole = "provider";

    /**
     * The 1-based page sent with each list request. It goes up before a load-more request and back
     * down when that request fails.
     */
    private int pageNum = 1;

    /**
     * Chooses between appending and replacing in showOrders, and whether an error rolls back
     * pageNum. It is set only in onLoadMoreRequested and cleared only in onRefresh.
     */
    private boolean isLoadingMore = false;

    /**
     * The list endpoint takes infoId, statusEnum, pageNum and pageSize. The two task endpoints
     * below take only taskOrderId.
     */
    private String orderListUrl = "https://center.example/api3.0.0/app/order/getTaskOrderListByInfoId.do"; //需求方订单列表
    private String rejectTaskOrderUrl = "https://center.example/api3.0.0/app/taskMe/rejectTaskOrder.do";//拒绝
    private String acceptTaskOrderUrl = "https://center.example/api3.0.0/app/taskMe/acceptTaskOrder.do";//接受并支付


    private OrderDemandAdapter adapter;
    /**
     * The same list instance is given to the adapter constructor. It is cleared on refresh and
     * grows as pages arrive.
     */
    private List<OrderDemandBean> orders = new ArrayList<>();
    /**
     * Set on every row click. The confirm dialogs read these fields when they run, so they must
     * still refer to the row the user chose. The accept/reject callbacks keep the order they were
     * sent for.
     */
    private OrderDemandBean selectedOrder;

    private int clickedPosition = 0;

    /**
     * Stores both filters in the arguments Bundle, which Android keeps when it recreates the
     * fragment. onCreate reads them back.
     */
    public static OrderDemandAllFragment newInstance(String infoId, String statusEnum) {
        OrderDemandAllFragment fragment = new OrderDemandAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("infoId", infoId);
        bundle.putString("statusEnum", statusEnum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            infoId = getArguments().getString("infoId");
            statusEnum = getArguments().getString("statusEnum");
        }
        // Registered here and unregistered in onDestroy. The subscription therefore lasts the
        // whole fragment lifetime, not just the lifetime of its view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_order_sign_all, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy-load trigger for when the tab becomes visible. The refreshLayout null check skips
        // calls that arrive before the view exists, because refreshData uses that layout at once.
        if (isVisibleToUser && !dataLoaded && refreshLayout != null) {
            refreshData();
        }
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new OrderDemandAdapter(context, orders);
        // Hooks this fragment up as the load-more listener for this RecyclerView, so the adapter
        // can show its loading footer.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0.0F));
        // Starts the first load as soon as the view is built, independent of the visibility
        // trigger.
        refreshData();


        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against clicks that arrive while the list is empty, such as during a
                // refresh after orders.clear().
                if (orders.size() > 0) {
                    String nickname = "";
                    String customerId = "";
                    selectedOrder = orders.get(position);
                    clickedPosition = position;
                    // The same button id can show different labels, so each case reads the
                    // button's current text to choose an action. A label that is not matched does
                    // nothing.
                    switch (view.getId()) {
                        case R.id.item_fm_order_demand_tv_more:
                            showComplaintMenu();
                            break;
                        case R.id.item_fm_order_demand_tv_chat:
                            String chatStr = ((TextView) view.findViewById(R.id.item_fm_order_demand_tv_chat)).getText().toString();
                            if (chatStr.equals("私信")) {
                                customerId = selectedOrder.getOrderCustomerId();
                                nickname = selectedOrder.getNickName();
                                startConversation(customerId, nickname);
                            } else if (chatStr.equals("更多")) {
                                showComplaintMenu();
                            }
                            break;
                        case R.id.item_fm_order_demand_tv_refuse:
                            String refuseStr = ((TextView) view.findViewById(R.id.item_fm_order_demand_tv_refuse)).getText().toString();
                            if (refuseStr.equals("更多")) {
                                showComplaintMenu();
                            } else if (refuseStr.equals("私信")) {
                                customerId = selectedOrder.getOrderCustomerId();
                                nickname = selectedOrder.getNickName();
                                startConversation(customerId, nickname);
                            } else if (refuseStr.equals("申请退款")) {
                                Intent intent = new Intent(context, ApplyRefundActivity.class);
                                intent.putExtra("orderId", selectedOrder.getOrderId());
                                intent.putExtra("refundSalary", selectedOrder.getNotMadePrice());
                                intent.putExtra("userId", selectedOrder.getInfoCustomerId());
                                startActivity(intent);
                            } else if (refuseStr.equals("取消")) {
                                // The listener reads selectedOrder when it fires, not when the
                                // dialog is built.
                                AlertDialogUtils.showDoubleButtonDialog(context, "确定要拒绝 " + selectedOrder.getNickName() + " 吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        rejectOrder(selectedOrder.getOrderId());
                                    }
                                });
                            }
                            break;
                        case R.id.item_fm_order_demand_tv_agree_refund:
                            String str = ((TextView) view.findViewById(R.id.item_fm_order_demand_tv_agree_refund)).getText().toString();
                            if (str.equals("评价")) {
                                Intent intent = new Intent(context, EvaluationActivity.class);
                                intent.putExtra("isEvaluation", true);
                                intent.putExtra("orderId", selectedOrder.getOrderId());
                                // The "code" extra carries userRole, so the evaluation screen
                                // always receives "provider".
                                intent.putExtra("code", userRole);
                                intent.putExtra("otherUserId", selectedOrder.getOrderCustomerId());
                                startActivity(intent);
                            } else if (str.equals("私信")) {
                                customerId = selectedOrder.getOrderCustomerId();
                                nickname = selectedOrder.getNickName();
                                startConversation(customerId, nickname);
                            } else if (str.equals("放款")) {
                                Intent intent = new Intent(context, ConfirmPaymentActivity.class);
                                intent.putExtra("orderId", selectedOrder.getOrderId());
                                startActivity(intent);
                            } else if (str.equals("支付")) {
                                // Once confirmed, acceptAndPay posts the acceptance. The payment
                                // screen opens only after the server responds successfully.
                                AlertDialogUtils.showDoubleButtonDialog(context, "确定要招募 " + selectedOrder.getNickName() + " 吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        acceptAndPay(selectedOrder.getOrderId());
                                    }
                                });
                            }
                            break;
                    }
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (orders.size() > 0) {
                    selectedOrder = orders.get(position);
                    Intent intent = new Intent(context, YueProjectOrderActivity.class);
                    intent.putExtra("orderId", selectedOrder.getOrderId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Runs on the thread that posted the event, at priority 99. Messages other than "refresh" are
     * ignored, and so is "refresh" while the fragment is not visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 99)
    public void refreshPage(NewsEvent event) {
        if (TextUtils.equals(event.getMsg(), "refresh")) {
            // 刷新界面
            if (getUserVisibleHint()) {
                onRefresh();
            }
        }
    }

    private void startConversation(String customerId, String nickname) {
        CommonUtils.goConversation(context, customerId, nickname);
    }

    private void acceptAndPay(String orderId) {
        // The callback below builds the payment intent from this captured order, not from the
        // field.
        final OrderDemandBean order = selectedOrder;
        OkGo.<XTResponse<String>>post(acceptTaskOrderUrl)
                .params("taskOrderId", orderId)
                .execute(new JsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        Intent intent = new Intent(context, MethodPaymentActivity.class);
                        intent.putExtra("body", order.getTitle());
                        intent.putExtra("taskId", order.getTaskInfoId());
                        intent.putExtra("taskOrderId", order.getOrderId());
                        intent.putExtra("orderCode", order.getOrderCode());
                        // Double.parseDouble turns a salary string such as "12.50" into 12.5. A
                        // non-numeric string throws NumberFormatException.
                        intent.putExtra("fee", Double.parseDouble(order.getSalary()));
                        intent.putExtra("orderCustomerId", userId);
                        startActivity(intent);
                    }
                });
    }

    private void rejectOrder(String orderId) {
        final OrderDemandBean order = selectedOrder;
        OkGo.<XTResponse<String>>post(rejectTaskOrderUrl)
                .params("taskOrderId", orderId)
                .execute(new JsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // Marks the order with status 102 locally and redraws only its row,
                        // without fetching the list again.
                        order.setStatusEnum(102);
                        // indexOf matches by equals. If a refresh has replaced the list since the
                        // request was sent, the result can be -1, and then nothing is redrawn.
                        int position = orders.indexOf(order);
                        if (position >= 0) {
                            orders.set(position, order);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    private void refreshData() {
        // Shows the refresh spinner right away, then waits AppConstants.REFRESH_DELAY before
        // sending the request.
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestOrders();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void requestOrders() {
        // Asks for the page in pageNum, with a fixed page size of 15 and both filters from the
        // arguments.
        OkGo.<XTResponse<XTDataBean<OrderDemandBean>>>post(orderListUrl)
                .params("infoId", infoId)
                .params("statusEnum", statusEnum)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<OrderDemandBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<OrderDemandBean>>> response) {
                        // This local list holds only the page just received, and it shadows the
                        // orders field.
                        List<OrderDemandBean> orders = response.body().data.getPageDataList();
                        showOrders(orders);
                        // totalCount is set after showOrders has already updated loadedCount. The
                        // two are compared at the next load-more request.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<OrderDemandBean>>> response) {
                        // Stops the spinner. A failed load-more request rolls back the page
                        // number, so a retry asks for the same page. For example, if page 3 fails,
                        // pageNum goes back to 2, and the next load-more request increments it to
                        // 3 again.
                        super.onError(response);
                        refreshLayout.setRefreshing(false);
                        if (isLoadingMore) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                        // The empty-state layout is set on every error, whether the request was a
                        // refresh or a load-more.
                        adapter.setEmptyView(R.layout.layout_no_data);
                    }
                });
    }

    private void showOrders(List<OrderDemandBean> data) {
        // A page with data is appended to the orders field. When loading more, the adapter appends
        // and closes its loading footer. On a refresh, the adapter's data is replaced, and
        // load-more is turned off if the rows do not fill the screen.
        if (data.size() != 0) {
            orders.addAll(data);
            if (orders.size() == 0) {
                adapter.setEmptyView(R.layout.layout_no_data);
            } else {
                if (isLoadingMore) {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                } else {
                    adapter.removeAllFooterView();
                    adapter.setNewData(data);
                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                }
                // Counts the adapter's own data, which is what onLoadMoreRequested compares
                // against totalCount.
                loadedCount = adapter.getData().size();
            }
        } else {
            // An empty page clears the adapter on a refresh, or marks the end of paging during a
            // load-more.
            if (!isLoadingMore) {
                adapter.setNewData(data);
            } else {
                adapter.loadMoreEnd();
            }
            adapter.setEmptyView(R.layout.layout_no_data);
        }
        // The spinner is stopped on every successful response, whether it had data or not.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Resets every piece of paging state before fetching again, so the next response is
        // treated as page one and replaces the list.
        orders.clear();
        pageNum = 1;
        isLoadingMore = false;
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // After AppConstants.LOAD_MORE_DELAY, fetches the next page only if the server reported
        // more orders than are loaded. For example, with a total of 40: after two pages
        // loadedCount is 30, so page 3 is requested. After page 3 loadedCount is 40, so
        // loadMoreEnd is called instead.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > loadedCount) {
                    pageNum++;
                    isLoadingMore = true;
                    requestOrders();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only while still registered, so this step matches the registration made in
        // onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 投诉
     */
    private void showComplaintMenu() {
        // A single-item action sheet. Choosing the item opens the feedback screen for
        // selectedOrder's order id, with type "order", typeEnum "303" and isDemandManager set to
        // true.
        new ActionSheetDialog.ActionSheetBuilder(context)
                .addSheetItem("投诉", R.color.font_black_deep,
                        new ActionSheetDialog.ActionSheetListener() {
                            @Override
                            public void onSelected() {
                                Intent intent = new Intent(context, FeedBackActivity.class);
                                intent.putExtra("orderId", selectedOrder.getOrderId());
                                intent.putExtra("type", "order");
                                intent.putExtra("typeEnum", "303");
                                intent.putExtra("isDemandManager", true);
                                startActivity(intent);
                            }
                        })
                .create().show();
    }
}
