/*
 * Lists one user's service orders for a single status, fetched from the server 15 at a time into a
 * RecyclerView with pull-to-refresh and load-more. loadData shows the spinner and, after a delay,
 * requestOrders posts the current pageNum; showOrders then replaces or appends rows depending on
 * loadingMore. Comparing totalCount with loadedCount decides whether load-more continues. Row
 * buttons dispatch on their label text to chat, refund, evaluation, payment, complaint or cancel
 * flows, and the two cancel requests patch the clicked row in place. An event bus message
 * refreshes the tab only while it is visible.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.gallelia.xt.entity.ServiceDemandBean;
import com.gallelia.xt.entity.cooper.ServiceEvent;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.ApplyRefundActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.ConfirmPaymentActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.EvaluationActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.YueServiceOrderActivity;
import com.gallelia.xt.view.activity.other.pay.MethodPaymentActivity;
import com.gallelia.xt.view.adapter.mine.ServiceDemandAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceDemandAllFragment extends LazyLoadFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Status filter sent as statusEnum with each list request; onCreate reads it from the
     * arguments, and it stays null if none were set.
     */
    private String status;
    /**
     * Sent as the code extra to the evaluation screen and never changed here.
     */
    private String role = "provider";
    /**
     * One-based page index: raised before each load-more request, lowered again if that request
     * fails, and reset to 1 by onRefresh.
     */
    private int pageNum = 1;
    /**
     * Set to true when a load-more is requested and set back to false only by onRefresh, so until
     * the next refresh every successful page is appended rather than replacing the list.
     */
    private boolean loadingMore = false;
    private String listUrl = "https://center.service.example/app3.0.0/app/serviceOrder/getServiceOrderListByUserId.do";
    /**
     * Holds the rows; reaching its end triggers the adapter's load-more callback.
     */
    @BindView(R.id.fm_order_sign_all_rv) RecyclerView mRecyclerView;

    /**
     * Click handlers index this list with adapter positions, so it has to stay in step with the
     * rows the adapter shows.
     */
    private List<ServiceDemandBean> orders = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ServiceDemandAdapter adapter;

    /**
     * totalCount comes from the server's pager on each success, and loadedCount is the adapter's
     * row count after the last non-empty page. Load-more continues only while totalCount exceeds
     * loadedCount.
     */
    private int totalCount, loadedCount;
    /**
     * Reason labels for the cancel dialog, filled in initViews; the chosen entry is sent as the
     * cancel message.
     */
    private String cancelReasons[];
    /**
     * Row picked by the last child click; the dialogs and launched screens take their order data
     * from it.
     */
    private ServiceDemandBean selectedBean;
    /**
     * Set on every row child click and read later by dialogs. Cancel requests keep the row they
     * were sent for, so a click on another row before a reply arrives does not change it.
     */
    private int selectedPosition = 0;
    /**
     * Holds the reason chosen in the dialog until the confirm button sends it.
     */
    private String cancelReason = "";

    /**
     * Builds one tab for one status; the value travels in the arguments bundle under statusEnum,
     * the key that onCreate reads back.
     */
    public static ServiceDemandAllFragment newInstance(String statusEnum) {
        ServiceDemandAllFragment fragment = new ServiceDemandAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("statusEnum", statusEnum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("statusEnum");
        }
        // Registered here and unregistered in onDestroy, so the subscription spans the whole
        // fragment lifetime, not just the view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_order_sign_all, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the tab becomes visible, but only if data is not yet loaded and refreshLayout
        // exists, because loadData dereferences it.
        if (isVisibleToUser && !dataLoaded && refreshLayout != null) {
            loadData();
        }
    }

    @Override
    protected void initViews() {
        // Order matters: the dialog starts with index 0 checked and maps the tapped index straight
        // into this array.
        cancelReasons = new String[] {"不想约了", "价格不满意", "对方不符合要求", "其他原因"};
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ServiceDemandAdapter(orders);
        // Makes this fragment receive onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0F));
        // The first load happens here once the views exist; setUserVisibleHint can also start one
        // when the tab is shown.
        loadData();
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks while the list is empty.
                if (orders.size() > 0) {
                    ServiceDemandBean serviceDemandBean = orders.get(position);
                    Intent intent = new Intent(context, YueServiceOrderActivity.class);
                    // Opens the order detail screen, passing order_sign as false for every row in
                    // this list.
                    intent.putExtra("orderId", serviceDemandBean.getOrderId());
                    intent.putExtra("order_sign", false);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (orders.size() > 0) {
                    // Saved before dispatch so that the dialogs, screens and cancel requests below
                    // know which row they act on.
                    selectedBean = orders.get(position);
                    selectedPosition = position;
                    switch (view.getId()) {
                        // This button's label differs from row to row, so its text picks the
                        // action: flag 0 opens the complaint sheet, 1 a chat, 2 the refund screen
                        // and 3 a cancel. Any other text leaves flag at -1 and does nothing.
                        case R.id.item_fm_service_demand_tv_refuse:
                            TextView textView = (TextView) view.findViewById(R.id.item_fm_service_demand_tv_refuse);
                            String text = textView.getText().toString();
                            int flag = -1;
                            switch (text) {
                                case "更多":
                                    flag = 0;
                                    break;
                                case "私信":
                                    flag = 1;
                                    break;
                                case "申请退款":
                                    flag = 2;
                                    break;
                                case "取消":
                                    flag = 3;
                                    break;
                            }
                            switch (flag) {
                                case 0:
                                    showFeedbackDialog();
                                    break;
                                case 1:
                                    String toChatUsername = selectedBean.getInfoCustomerId();
                                    String title = selectedBean.getNickName();
                                    startConversation(toChatUsername, title);
                                    break;
                                case 2:
                                    Intent intent = new Intent(context, ApplyRefundActivity.class);
                                    intent.putExtra("orderId", selectedBean.getOrderId());
                                    // The order's not-made price is passed to the refund screen as
                                    // refundSalary.
                                    intent.putExtra("refundSalary", selectedBean.getNotMadePrice());
                                    // The same eventFlag value is also passed to the evaluation,
                                    // payment and confirm-payment screens.
                                    intent.putExtra("eventFlag", "serviceEvent");
                                    startActivity(intent);
                                    break;
                                case 3:
                                    // Orders with status 100 are cancelled through the task-order
                                    // endpoint after a yes/no prompt; every other status needs a
                                    // reason and goes through cancelOrder.
                                    if (selectedBean.getStatusEnum() == 100) {
                                        AlertDialogUtils.showDoubleButtonDialog(context, "是否要取消下单？", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                cancelTaskOrder(selectedBean.getOrderId());
                                            }
                                        });
                                    } else {
                                        showCancelReasonDialog(selectedBean.getOrderId());
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // Dispatches on the label of a second button; only two labels act, and any
                        // other is ignored.
                        case R.id.item_fm_service_demand_tv_chat:
                            TextView textView1 = (TextView) view.findViewById(R.id.item_fm_service_demand_tv_chat);
                            String text1 = textView1.getText().toString();
                            if (text1.equals("私信")) {
                                String toChatUsername = selectedBean.getInfoCustomerId();
                                String title = selectedBean.getNickName();
                                startConversation(toChatUsername, title);
                            } else if (text1.equals("更多")) {
                                showFeedbackDialog();
                            }
                            break;
                        case R.id.item_fm_service_demand_tv_more:
                            showFeedbackDialog();
                            break;
                        // The label chooses between evaluation, confirming payment, paying and
                        // chat; an unknown label does nothing.
                        case R.id.item_fm_service_demand_tv_agree_refund:
                            TextView textView2 = (TextView) view.findViewById(R.id.item_fm_service_demand_tv_agree_refund);
                            String string = textView2.getText().toString();
                            switch (string) {
                                case "评价":
                                    Intent intent1 = new Intent(context, EvaluationActivity.class);
                                    intent1.putExtra("isEvaluation", true);
                                    intent1.putExtra("orderId", selectedBean.getOrderId());
                                    // The evaluation screen receives the fixed role value as its
                                    // code.
                                    intent1.putExtra("code", role);
                                    intent1.putExtra("eventFlag", "serviceEvent");
                                    intent1.putExtra("otherUserId", selectedBean.getInfoCustomerId());
                                    startActivity(intent1);
                                    break;
                                case "放款":
                                    Intent intent2 = new Intent(context, ConfirmPaymentActivity.class);
                                    intent2.putExtra("orderId", selectedBean.getOrderId());
                                    intent2.putExtra("eventFlag", "serviceEvent");
                                    startActivity(intent2);
                                    break;
                                case "支付":
                                    // For status 100 the pay label is ignored and no screen opens.
                                    if (selectedBean.getStatusEnum() != 100) {
                                        Intent intent3 = new Intent(context, MethodPaymentActivity.class);
                                        intent3.putExtra("body", selectedBean.getTitle());
                                        intent3.putExtra("taskId", selectedBean.getTaskInfoId());
                                        intent3.putExtra("taskOrderId", selectedBean.getOrderId());
                                        intent3.putExtra("orderCode", selectedBean.getOrderCode());
                                        // Double.parseDouble throws if the salary text is null or
                                        // not a number, so the order's salary must be numeric
                                        // here.
                                        intent3.putExtra("fee", Double.parseDouble(selectedBean.getSalary()));
                                        intent3.putExtra("eventFlag", "serviceEvent");
                                        startActivity(intent3);
                                    }
                                    break;
                                case "私信":
                                    String toChatUsername = selectedBean.getInfoCustomerId();
                                    String title = selectedBean.getNickName();
                                    startConversation(toChatUsername, title);
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                }
            }

            // Long clicks are not handled.
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Shows the spinner at once and runs requestOrders after AppConstants.REFRESH_DELAY. Because
     * it is posted through the refresh layout, the request starts on the main thread.
     */
    private void loadData() {
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestOrders();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void requestOrders() {
        // Posts userId, status, the current pageNum and a fixed page size of 15; JsonCallback
        // parses the reply into the page's rows and the pager totals.
        OkGo.<XTResponse<XTDataBean<ServiceDemandBean>>>post(listUrl)
                .params("userId", userId)
                .params("statusEnum", status)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<ServiceDemandBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<ServiceDemandBean>>> response) {
                        // showOrders runs before totalCount is updated; the new total is compared
                        // with loadedCount only at the next load-more.
                        List<ServiceDemandBean> pageDataList = response.body().data.getPageDataList();
                        showOrders(pageDataList);
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<ServiceDemandBean>>> response) {
                        super.onError(response);
                        refreshLayout.setRefreshing(false);
                        // A failed load-more undoes its page increment, so a retry asks for the
                        // same page, and loadMoreFail puts the footer into its failed state.
                        if (loadingMore) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                        // The empty view is set on every error, even when rows are already shown.
                        adapter.setEmptyView(R.layout.layout_no_data);
                    }
                });
    }

    private void showOrders(List<ServiceDemandBean> pageDataList) {
        // An empty page sets the empty view. An empty first page also clears the adapter data.
        if (pageDataList.size() != 0) {
            orders.addAll(pageDataList);
            if (orders.size() == 0) {
                adapter.setEmptyView(R.layout.layout_no_data);
            } else {
                // Appends when loading more. Otherwise the adapter data is replaced with this
                // page, and load-more is turned off if the page does not fill the screen.
                if (loadingMore) {
                    adapter.addData(pageDataList);
                    adapter.loadMoreComplete();
                } else {
                    // Footers are removed before a fresh first page is shown.
                    adapter.removeAllFooterView();
                    adapter.setNewData(pageDataList);
                    adapter.disableLoadMoreIfNotFullPage();
                }
                // Example: with a total of 40 and pages of 15, loadedCount goes 15, 30, 40; at 40
                // the next load-more ends instead of asking for page 4.
                loadedCount = adapter.getData().size();
            }
        } else {
            if (!loadingMore) {
                adapter.setNewData(new ArrayList<ServiceDemandBean>());
            }
            adapter.setEmptyView(R.layout.layout_no_data);
        }
        // The spinner stops for empty and non-empty pages alike.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Resetting these three before loadData makes the next success replace the list, starting
        // from page 1.
        orders.clear();
        pageNum = 1;
        loadingMore = false;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred by AppConstants.LOAD_MORE_DELAY. The counts are compared when the runnable
        // runs, not when load-more was requested.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > loadedCount) {
                    pageNum++;
                    loadingMore = true;
                    requestOrders();
                } else {
                    // No rows are left, so the adapter shows its end state and stops asking for
                    // more.
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }

    /**
     * POSTING runs the handler on the poster's thread, and priority 99 places it ahead of
     * lower-priority subscribers. Only the visible tab refreshes; hidden tabs keep their rows
     * until they are reloaded another way.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 99)
    public void refreshPage(ServiceEvent event) {
        if (TextUtils.equals(event.getMsg(), "service_refresh") && getUserVisibleHint()) {
            onRefresh();
        }
    }

    /**
     * A complaint action sheet with a single item; the complaint screen gets the selected row's
     * orderId, type order and typeEnum 303.
     */
    private void showFeedbackDialog() {
        new ActionSheetDialog.ActionSheetBuilder(context)
                .addItem("投诉", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onFeedbackClick() {
                        Intent intent = new Intent(context, FeedBackActivity.class);
                        intent.putExtra("orderId", selectedBean.getOrderId());
                        intent.putExtra("type", "order");
                        intent.putExtra("typeEnum", "303");
                        intent.putExtra("isDemandManager", true);
                        startActivity(intent);
                    }
                })
                .build()
                .show();
    }

    /**
     * The row's infoCustomerId is the chat peer and its nickname is the title.
     */
    private void startConversation(String toChatUsername, String title) {
        CommonUtils.goConversation(context, toChatUsername, title);
    }

    private void cancelTaskOrder(String taskOrderId) {
        final ServiceDemandBean bean = selectedBean;
        final int position = selectedPosition;
        // Sends only taskOrderId; this path needs no reason.
        OkGo.<XTResponse<String>>post("https://center.service.example/app3.0.0/app/ServiceMe/cancelMyTaskOrder.do")
                .params("taskOrderId", taskOrderId)
                .execute(new JsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已取消下单！");
                        // Only onSuccess changes the row: it is set locally to status 108 and only
                        // that position is redrawn, without reloading the list.
                        bean.setStatusEnum(108);
                        orders.set(position, bean);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    private void showCancelReasonDialog(String orderId) {
        // the dialog opens with the first reason checked
        cancelReason = cancelReasons[0];
        new AlertDialog.Builder(context)
                .setTitle("请选择取消订单的原因：")
                .setSingleChoiceItems(cancelReasons, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelReason = cancelReasons[which];
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the reason chosen at confirm time together with the fragment's
                        // userId.
                        cancelOrder(orderId, cancelReason, userId);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Here userId is the parameter, which hides the field of the same name.
     */
    private void cancelOrder(String orderId, String message, String userId) {
        final ServiceDemandBean bean = selectedBean;
        final int position = selectedPosition;
        OkGo.<XTResponse<String>>post("https://center.service.example/app3.0.0/app/serviceOrder/cancelOrder.do")
                .params("orderId", orderId)
                .params("message", message)
                .params("userId", userId)
                .execute(new JsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已取消订单！");
                        // Same local update as cancelTaskOrder: status 108, then only
                        // that row is redrawn.
                        bean.setStatusEnum(108);
                        orders.set(position, bean);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a registration exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
