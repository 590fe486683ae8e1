/*
 * Shows one service order's details as a list of cards and runs the order through its stages from
 * a bar of four buttons, whose labels depend on the order status and on whether the user is the
 * providing side (isProvide). onRefresh waits a short delay and then posts to one of two detail
 * endpoints. bindOrderList copies the order's ids, amounts and status into fields, and
 * updateButtonsByStatus then relabels the bar. A tap on a bar button is routed by the button's
 * current label text, so the labels and the click handling must stay in step. Each action request,
 * on success, posts a service_refresh ServiceEvent that refreshPage here also receives, which
 * reloads the page.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.DialogStringCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.cooper.ServiceEvent;
import com.gallelia.xt.entity.order.OrderDetailsDataBean;
import com.gallelia.xt.entity.order.OrderDetailsDataListBean;
import com.gallelia.xt.entity.order.OrderDetailsDataResultBean;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.ClipboardUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.filter.CashierInputFilter;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.activity.other.pay.MethodPaymentActivity;
import com.gallelia.xt.view.adapter.mine.ServiceOrderAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that the swipe gesture and the code paths share onRefresh as the
 * one way to reload.
 */
public class YueServiceOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_order_status)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built in initView with isProvide and no data; rows arrive later through setNewData in
     * bindOrderList.
     */
    private ServiceOrderAdapter orderAdapter;
    /**
     * Set from the intent extra order_sign. It selects the detail endpoint, the cancel reasons,
     * the button layouts and which party counts as the other side.
     */
    private boolean isProvide;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.at_yue_order_tv_tow)
    TextView tvChat;
    @BindView(R.id.at_yue_order_tv_one)
    TextView tvMore;
    @BindView(R.id.at_yue_order_tv_three)
    TextView tvRefuse;
    @BindView(R.id.at_yue_order_tv_four)
    TextView tvAgree;
    /**
     * orderId is the key for every request here. It is read from the intent in initView and saved
     * across state loss.
     */
    private String orderId;
    /**
     * orderCustomerId and infoCustomerId are the two parties of the order, both filled in
     * bindOrderList. openChat, goEvaluation and the home-page link each pick one of them depending
     * on the user's side.
     */
    private String orderCustomerId;
    private String infoCustomerId;
    private String nickName;
    /**
     * The status code from the last successful load. The cancel paths check it for 100 to choose
     * between an immediate cancel and the reason dialog.
     */
    private int status;
    private String orderCode;
    private String title;
    private String taskInfoId;
    /**
     * salary and backAmount are kept as the strings received. salary must parse as a double in
     * goMethodPayment, and backAmount is sent back unchanged when a refund is agreed.
     */
    private String salary;
    private String backAmount;
    /**
     * Filled only from the row whose topFlag is 放款信息; otherwise it keeps its earlier value, which
     * is null before any match. goApplyRefund passes it on as refundSalary.
     */
    private String notMadePrice;
    /**
     * The reason labels for the cancel dialog, set per side in initView; only the third entry
     * differs between the two sides.
     */
    private String[] cancelReasons;
    /**
     * The text sent as the cancel message. It is reset to the first reason each time the reason
     * dialog opens.
     */
    private String cancelReason = "";
    /**
     * Rebuilt each time the price dialog opens; the dialog's confirm handler reads priceInput.
     */
    private View priceInputView;
    private EditText priceInput;

    /**
     * The keys written here must match the ones read back in onCreate. userId and kssoId are not
     * declared in this class, so they are inherited fields.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", orderId);
        outState.putString("userId", userId);
        outState.putString("kssoid", kssoId);
        outState.putBoolean("isProvide", isProvide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_project_order);
        // Only a recreated activity gets a bundle; the values saved by onSaveInstanceState are put
        // back into the fields.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
            userId = savedInstanceState.getString("userId");
            kssoId = savedInstanceState.getString("kssoid");
            isProvide = savedInstanceState.getBoolean("isProvide");
        }
    }

    /**
     * Reads the intent, picks the cancel reasons for the user's side, wires the list, starts the
     * first load and registers for events. The register call here pairs with the unregister in
     * onDestroy.
     */
    @Override
    protected void initView() {
        setTitleRes(R.string.order_details);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // A missing extra defaults to false, which selects the non-provider endpoint, the
        // non-provider reasons and the non-provider button layouts.
        isProvide = intent.getBooleanExtra("order_sign", false);
        if (isProvide) {
            cancelReasons = new String[]{"不想约了", "价格不满意", "无法满足对方要求", "其他原因"};
        } else {
            cancelReasons = new String[]{"不想约了", "价格不满意", "对方不符合要求", "其他原因"};
        }
        orderAdapter = new ServiceOrderAdapter(this, isProvide, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(orderAdapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0.0f, 10.0f));

        // The first load goes through the same delayed path as a swipe, so the spinner shows at
        // once.
        onRefresh();

        initItemClickListener();

        EventBus.getDefault().register(this);
    }

    /**
     * Shows the spinner first and loads after AppConstants.REFRESH_DELAY. The request's onFinish
     * clears the spinner whatever the outcome. Each call schedules its own load, so calls that
     * come close together each send a request.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrderDetails();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    /**
     * Posts orderId to the endpoint for the user's side and hands the result rows to
     * bindOrderList. The request is tagged with this activity so that onDestroy can cancel it.
     */
    private void loadOrderDetails() {
        String url = "";
        if (isProvide) {
            url = "https://center.app.example/mainApp3.0.0/app/order/getServiceOrderInfoByTaskId.do";//提供方
        } else {
            url = "https://center.app.example/mainApp3.0.0/app/order/getServiceOrderInfoAcceptById.do";//需求方
        }
        OkGo.<XTResponse<OrderDetailsDataBean>>post(url)
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<XTResponse<OrderDetailsDataBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<OrderDetailsDataBean>> response) {
                        // The result list is taken straight from the body's data; bindOrderList,
                        // not this callback, handles a null or empty list.
                        List<OrderDetailsDataResultBean> result = response.body().data.getResult();
                        bindOrderList(result);
                    }

                    @Override
                    public void onError(Response<XTResponse<OrderDetailsDataBean>> response) {
                        super.onError(response);
                        // On failure the action bar is hidden, so no button can act on fields that
                        // were never loaded.
                        rlBottom.setVisibility(View.GONE);
                        orderAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                    }

                    @Override
                    public void onFinish() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * All other methods here read the fields set in this method, so the actions only work after a
     * successful load. Order-wide values come from the first row's dataList. For example, with two
     * rows where the second has topFlag 放款信息, the ids and status come from the first row and
     * notMadePrice from the second.
     */
    private void bindOrderList(List<OrderDetailsDataResultBean> body) {
        // When the list is null or empty, the placeholder view is shown and the bar is hidden,
        // while the cached fields keep their earlier values.
        if (body == null || body.size() <= 0) {
            orderAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            rlBottom.setVisibility(View.GONE);
            return;
        }
        orderAdapter.setNewData(body);

        OrderDetailsDataListBean dataList = body.get(0).getDataList();
        orderCustomerId = dataList.getOrderCustomerId();
        infoCustomerId = dataList.getInfoCustomerId();
        taskInfoId = dataList.getTaskInfoId();
        orderCode = dataList.getOrderCode();
        nickName = dataList.getNickName();
        salary = dataList.getSalary();
        backAmount = dataList.getBackAmount();
        title = dataList.getTitle();
        status = dataList.getStatus();
        // Switches on the status read from dataList; the cached status field was set just above
        // for the click handlers.
        updateButtonsByStatus(dataList);
        // Stops at the first matching row. Because equals is called on each row's topFlag, every
        // row checked before a match needs a non-null topFlag.
        for (OrderDetailsDataResultBean resultBean : body) {
            if (resultBean.getTopFlag().equals("放款信息")) {
                notMadePrice = resultBean.getDataList().getNotMadePrice();
                break;
            }
        }

        // The bar is shown only after the buttons have been relabelled for the new status.
        rlBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the status code to one of the button layouts. 103, 104 and 109 share setConfirmButtons,
     * 102 and 108 show chat only, and 107 and 110 show more plus chat. A code not listed leaves
     * the bar as the previous load set it. Each layout method changes only the views it touches,
     * so a view hidden under one status stays hidden unless a later layout shows it again.
     */
    private void updateButtonsByStatus(OrderDetailsDataListBean dataListBean) {
        switch (dataListBean.getStatus()) {
            case 100:
                setPendingButtons();
                break;
            case 101:
                setPaymentButtons();
                break;
            case 108:
            case 102:
                setChatOnlyButtons();
                break;
            case 103:
                setConfirmButtons();
                break;
            case 104:
                setConfirmButtons();
                break;
            case 105:
                updateEvaluationButtons(dataListBean);
                break;
            case 106:
                setRefundRequestButtons();
                break;
            case 107:
            case 110:
                setMoreChatButtons();
                break;
            case 109:
                setConfirmButtons();
                break;
        }
    }

    //已完成状态
    private void updateEvaluationButtons(OrderDetailsDataListBean dataListBean) {
        // The star value for the user's own side decides the layout: a provider reads
        // sellerStarNum, the other side buyerStarNum. For example, a provider with "0" gets
        // setEvaluateButtons and one with "4.5" gets setMoreChatButtons. BigDecimal parses the
        // value, so it must be a numeric string.
        if (isProvide) {
            if (new BigDecimal(dataListBean.getSellerStarNum()).doubleValue() > 0) {
                setMoreChatButtons();
            } else {
                setEvaluateButtons();
            }
        } else {
            if (new BigDecimal(dataListBean.getBuyerStarNum()).doubleValue() > 0) {
                setMoreChatButtons();
            } else {
                setEvaluateButtons();
            }
        }
    }

    //待接受
    private void setPendingButtons() {
        // The provider gets four buttons, labelled from R.string chat, change_price, cancel and
        // service_confirm_price. The other side keeps only the two right-hand views, labelled chat
        // and cancel.
        if (isProvide) {
            tvMore.setText(R.string.chat);
            tvChat.setText(R.string.change_price);
            tvRefuse.setText(R.string.cancel);
            tvAgree.setText(R.string.service_confirm_price);
        } else {
            tvMore.setVisibility(View.GONE);
            tvChat.setVisibility(View.GONE);
            tvRefuse.setText(R.string.chat);
            tvAgree.setText(R.string.cancel);
        }
    }

    //待支付
    private void setPaymentButtons() {
        // Both sides hide tvMore. The payer's layout shows tvChat explicitly, since an earlier
        // layout on the same views may have hidden it, and labels the three visible views chat,
        // camera_pop_cancel and pay.
        if (isProvide) {
            tvMore.setVisibility(View.GONE);
            tvChat.setVisibility(View.GONE);
            tvRefuse.setText(R.string.chat);
            tvAgree.setText(R.string.camera_pop_cancel);
        } else {
            tvMore.setVisibility(View.GONE);
            tvChat.setVisibility(View.VISIBLE);
            tvChat.setText(R.string.chat);
            tvRefuse.setText(R.string.camera_pop_cancel);
            tvAgree.setText(R.string.pay);
        }
    }

    //私聊按钮数：1
    private void setChatOnlyButtons() {
        // Only tvAgree keeps a role, labelled chat; its own visibility is not set here.
        tvMore.setVisibility(View.GONE);
        tvChat.setVisibility(View.GONE);
        tvRefuse.setVisibility(View.GONE);
        tvAgree.setText(R.string.chat);
    }

    //提供方催促放款，需求方确认放款
    private void setConfirmButtons() {
        // tvChat and tvRefuse are made visible again here because an earlier status may have hidden them.
        tvChat.setVisibility(View.VISIBLE);
        tvRefuse.setVisibility(View.VISIBLE);
        // The provider gets the urge layout and the other side the release-payment layout, both
        // after the two middle views are shown again.
        if (isProvide) {
            setUrgeButtons();
        } else {
            setConfirmPaymentButtons();
        }
    }

    //更多、私信
    private void setMoreChatButtons() {
        // Clearing tvRefuse's background makes it a plain more label beside the chat button.
        tvMore.setVisibility(View.GONE);
        tvChat.setVisibility(View.GONE);
        tvRefuse.setVisibility(View.VISIBLE);
        tvAgree.setVisibility(View.VISIBLE);
        tvRefuse.setText(R.string.more);
        tvRefuse.setBackground(null);
        tvAgree.setText(R.string.chat);
    }

    //更多、私信、评价
    private void setEvaluateButtons() {
        // Sets tvRefuse's background explicitly, because setMoreChatButtons clears it and the same
        // view is reused across statuses.
        tvMore.setVisibility(View.GONE);
        tvChat.setVisibility(View.VISIBLE);
        tvChat.setText(R.string.more);
        tvChat.setBackground(null);
        tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
        tvRefuse.setText(R.string.chat);
        tvAgree.setText(R.string.evaluation);
    }

    //提供方：更多、私信、催促
    private void setUrgeButtons() {
        // tvChat's visibility comes from setConfirmButtons, which calls this method; the labels
        // are more, chat and urged_confirm.
        tvMore.setVisibility(View.GONE);
        tvChat.setText(R.string.more);
        tvChat.setBackground(null);
        tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
        tvRefuse.setText(R.string.chat);
        tvAgree.setText(R.string.urged_confirm);
    }

    //需求方：私信、申请退款、确认放款
    private void setConfirmPaymentButtons() {
        // Shows tvMore without setting its text, so it keeps whatever label it already had.
        tvMore.setVisibility(View.VISIBLE);
        tvChat.setText(R.string.chat);
        tvChat.setBackgroundResource(R.mipmap.icon_order_false);
        tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
        tvRefuse.setText(R.string.applied_refund);
        tvAgree.setText(R.string.confirm_payment);
    }

    //申请退款状态
    private void setRefundRequestButtons() {
        // Only the provider gets refuse and agree_refund buttons; the other side gets the
        // more/chat layout.
        if (isProvide) {
            tvMore.setVisibility(View.VISIBLE);
            tvChat.setVisibility(View.VISIBLE);
            tvChat.setBackgroundResource(R.mipmap.icon_order_false);
            tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
            tvChat.setText(R.string.chat);
            tvRefuse.setText(R.string.refuse);
            tvAgree.setText(R.string.agree_refund);
        } else {
            setMoreChatButtons();
        }
    }

    /**
     * Routes by the tapped view and its current text, compared with fixed Chinese strings, so a
     * label that matches none of them does nothing. On tvMore, any text other than 私信 opens the
     * complaint sheet.
     */
    @OnClick({R.id.at_yue_order_tv_one, R.id.at_yue_order_tv_tow,
            R.id.at_yue_order_tv_three, R.id.at_yue_order_tv_four})
    void statusOnClick(View view) {
        switch (view.getId()) {
            case R.id.at_yue_order_tv_one:
                if ("私信".equals(tvMore.getText().toString())) {
                    openChat();
                } else {
                    showComplaintDialog(); //投诉
                }
                break;
            case R.id.at_yue_order_tv_tow:
                switch (tvChat.getText().toString()) {
                    case "改价":
                        showChangePriceDialog();
                        break;
                    case "更多":
                        showComplaintDialog();
                        break;
                    case "私信":
                        openChat();
                        break;
                }
                break;
            case R.id.at_yue_order_tv_three:
                switch (tvRefuse.getText().toString()) {
                    case "更多":
                        showComplaintDialog();
                        break;
                    case "私信":
                        openChat();
                        break;
                    // At status 100, the provider is asked to confirm a reject and the other side
                    // cancels at once with no prompt. At any other status a reason must be picked
                    // first.
                    case "取消":
                        if (status == 100) {
                            if (isProvide) {
                                showRejectDialog();
                            } else {
                                cancelUnacceptedOrder();
                            }
                        } else {
                            showCancelReasonDialog(); //取消订单
                        }
                        break;
                    case "申请退款":
                        goApplyRefund();
                        break;
                    case "拒绝":
                        refuseRefund();
                        break;
                }
                break;
            case R.id.at_yue_order_tv_four:
                // Text with no match maps to flag -1, which no case in runAgreeButtonAction
                // handles, so the tap is ignored.
                switch (tvAgree.getText().toString()) {
                    case "取消":
                        runAgreeButtonAction(0);
                        break;
                    case "私信":
                        runAgreeButtonAction(2);
                        break;
                    case "确定价格":
                        runAgreeButtonAction(3);
                        break;
                    case "放款":
                        runAgreeButtonAction(4);
                        break;
                    case "催促放款":
                        runAgreeButtonAction(5);
                        break;
                    case "评价":
                        runAgreeButtonAction(6);
                        break;
                    case "支付":
                        runAgreeButtonAction(1);
                        break;
                    case "同意":
                        runAgreeButtonAction(7);
                        break;
                    default:
                        runAgreeButtonAction(-1);
                        break;
                }
                break;
        }
    }

    /**
     * The flags come only from the fourth button's branch in statusOnClick. Flag 0 at status 100
     * cancels at once for both sides, with no reject branch for the provider.
     */
    private void runAgreeButtonAction(int flag) {
        switch (flag) {
            case 0:
                if (status == 100) {
                    cancelUnacceptedOrder();
                } else {
                    showCancelReasonDialog(); //取消订单
                }
                break;
            case 1:
                goMethodPayment();
                break;
            case 2:
                openChat(); //私信
                break;
            case 3:
                showAcceptDialog(); //接受
                break;
            case 4:
                goConfirmPayment(); //确认付款
                break;
            case 5:
                showUrgeDialog(); //催促放款
                break;
            case 6:
                goEvaluation(); //评价
                break;
            case 7:
                confirmRefund(); //确认退款
                break;
        }
    }

    private void showComplaintDialog() {
        // A sheet with a single item. The feedback screen receives the order id along with the
        // fixed values order, 304 and isDemandManager true.
        new ActionSheetDialog.ActionSheetBuilder(this)
                .addSheetItem("投诉", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(YueServiceOrderActivity.this, FeedBackActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("type", "order");
                        intent.putExtra("typeEnum", "304");
                        intent.putExtra("isDemandManager", true);
                        startActivity(intent);
                    }
                }).create().show();
    }

    /**
     * Picks the other party: when the current user is infoCustomerId, the chat goes to
     * orderCustomerId, otherwise to infoCustomerId. For example, userId "7" with infoCustomerId
     * "7" and orderCustomerId "9" opens a chat with "9". It needs a loaded order, since equals is
     * called on infoCustomerId.
     */
    private void openChat() {
        openConversation(infoCustomerId.equals(userId) ? orderCustomerId : infoCustomerId, nickName);
    }

    private void openConversation(String agentId, String nickName) {
        CommonUtils.goConversation(this, agentId, nickName);
    }
    /**
     * The refund screen receives notMadePrice as the amount, which is null if no 放款信息 row has been
     * loaded, along with eventFlag serviceEvent.
     */
    private void goApplyRefund() {
        Intent intent = new Intent(this, ApplyRefundActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("refundSalary", notMadePrice);
        intent.putExtra("eventFlag", "serviceEvent");
        startActivity(intent);
    }

    //拒绝
    private void showRejectDialog() {
        // The prompt names the other party by nickName, and the request runs only from the
        // positive button.
        AlertDialogUtils.showDoubleButtonDialog(this, "确定要拒绝 " + nickName + " 吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rejectOrder(orderId);
            }
        });
    }

    /**
     * Sends the order id as taskOrderId. On success, the service_refresh event reloads this page
     * and any other subscriber; DialogJsonCallback handles errors, since no onError is overridden
     * here.
     */
    private void rejectOrder(String effectiveId) {
        OkGo.<XTResponse<String>>post("https://center.app.example/mainApp3.0.0/app/ServiceMe/rejectTaskOrder.do")
                .params("taskOrderId", effectiveId)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已拒绝！");
                        EventBus.getDefault().post(new ServiceEvent("service_refresh",102));
                    }

                });
    }

    //确认付款
    private void goConfirmPayment() {
        // Only the order id and the event flag are passed to the release screen; no amount is sent
        // from here.
        Intent intent = new Intent(this, ConfirmPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("eventFlag", "serviceEvent");
        startActivity(intent);
    }

    //评价
    private void goEvaluation() {
        // The person rated is the other party: the provider rates orderCustomerId with code
        // consumer, and the other side rates infoCustomerId with code provider.
        Intent intent = new Intent(this, EvaluationActivity.class);
        intent.putExtra("isEvaluation", true);
        intent.putExtra("orderId", orderId);
        intent.putExtra("eventFlag", "serviceEvent");
        if (isProvide) {
            intent.putExtra("otherUserId", orderCustomerId);
            intent.putExtra("code", "consumer");
        } else {
            intent.putExtra("otherUserId", infoCustomerId);
            intent.putExtra("code", "provider");
        }
        startActivity(intent);
    }

    //接受
    private void showAcceptDialog() {
        // The accept request runs only from the positive button.
        AlertDialogUtils.showDoubleButtonDialog(this, "确认要与对方合作吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                acceptOrder(orderId);
            }
        });
    }

    /**
     * On success, the info dialog and the refresh event do not depend on each other. The event is
     * posted right away, before the user closes the dialog, and the dialog's button only shows a
     * toast.
     */
    private void acceptOrder(String effectiveId) {
        OkGo.<XTResponse<String>>post("https://center.app.example/mainApp3.0.0/app/ServiceMe/acceptTaskOrder.do")
                .params("taskOrderId", effectiveId)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        AlertDialogUtils.showSingleButtonDialog(YueServiceOrderActivity.this, "价格已确认，去通知对方完成支付吧！这样你可以安心开始工作了！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtil.showToast("已成功通知对方！");
                            }
                        });
                        EventBus.getDefault().post(new ServiceEvent("service_refresh",101));
                    }
                });
    }

    //改价
    private void showChangePriceDialog() {
        // A new input view is inflated each time, which also replaces the priceInput field; if the
        // view has a parent, that parent's children are removed first.
        priceInputView = createPriceInputView();
        ViewGroup parent = (ViewGroup) priceInputView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        AlertDialogUtils.showDoubleButtonInputDialog(this, "请输入价格", "\n*每张订单每天只能修改一次价格", priceInputView, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This local salary hides the field of the same name. An empty entry sends
                // nothing, and on each confirm the input is cleared and the keyboard hidden.
                String salary = priceInput.getText().toString();
                if (!TextUtils.isEmpty(salary)) {
                    changeOrderSalary(salary, orderId);
                }
                priceInput.setText("");
                CommonUtils.hideSoftInput(YueServiceOrderActivity.this, priceInputView);
            }
        });
    }

    private View createPriceInputView() {
        // Inflated with no root so it can be placed in the dialog. CashierInputFilter is the only
        // filter set on the price field, replacing any filters it had.
        View inputView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        priceInput = (EditText) inputView.findViewById(R.id.dialog_input_et_price);
        InputFilter[] filters = {new CashierInputFilter()};
        priceInput.setFilters(filters);
        return inputView;
    }

    /**
     * Posts with kssoId and receives a plain string body, which handleResponse parses by hand with
     * changePrice set to true.
     */
    private void changeOrderSalary(String salary, String orderId) {
        OkGo.<String>post("https://center.app.example/mainApp3.0.0/app/ServiceMe/changeOrderSalary.do")
                .params("kssoid", kssoId)
                .params("taskOrderId", orderId)
                .params("salary", salary)
                .execute(new DialogStringCallback(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        handleResponse(body,true);
                    }
                });
    }

    //催促放款
    private void showUrgeDialog() {
        // A confirmation with only a message; urgeService runs only from the positive button.
        AlertDialogUtils.showDoubleButtonDialog(this, "\n*每张订单每天仅可催促对方一次", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                urgeService(orderId);
            }
        });
    }

    /**
     * Handles the string body the same way as a price change, but with changePrice false, so
     * success shows the message without reloading.
     */
    private void urgeService(String orderId) {
        OkGo.<String>post("https://center.app.example/mainApp3.0.0/app/serviceOrder/urgeServiceConfirm.do")
                .params("orderId", orderId)
                .params("kssoid", kssoId)
                .execute(new DialogStringCallback(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        handleResponse(body,false);
                    }
                });
    }

    /**
     * Parses statusCode, data and message by hand: 200 shows message, 201 shows data, 301 offers a
     * new login, 911 offers an update, and any other code shows message. data is read before the
     * branch, so a body without it goes to the catch and shows nothing. For example,
     * {"statusCode":201,"data":"x"} shows x.
     */
    private void handleResponse(String body,boolean changePrice) {
        try {
            JSONObject object = new JSONObject(body);
            int statusCode = object.getInt("statusCode");
            String data = object.getString("data");
            if (statusCode == 200) {
                ToastUtil.showToast(object.getString("message"));
                if (changePrice)
                {
                    // Only a successful price change reloads here. The posted event also reaches
                    // refreshPage in this activity, so the page gets a second reload.
                    onRefresh();
                    EventBus.getDefault().post(new ServiceEvent("service_refresh",108));
                }
            } else if (statusCode == 201) {
                ToastUtil.showToast(data);
            } else if (statusCode == 301) {
                // The dialog cannot be cancelled (false). Its positive button opens LoginActivity,
                // and this screen stays in place.
                AlertDialogUtils.showDoubleButtonDialog(this, false, "登录已过期！请重新登录！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(YueServiceOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (statusCode == 911) {//当前APP版本过低，该功能暂时无法使用
                AlertDialogUtils.showDoubleButtonDialog(this, false, "提示", "当前APP版本过低，该功能暂时无法使用", "取消", "立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.getServiceAppVersion(YueServiceOrderActivity.this,3);
                    }
                });
            } else {
                ToastUtil.showToast(object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //取消下单
    private void cancelUnacceptedOrder() {
        // Runs with no confirmation and no reason; both callers use it only when the cached status
        // is 100.
        OkGo.<XTResponse<String>>post("https://center.app.example/mainApp3.0.0/app/ServiceMe/cancelMyTaskOrder.do")
                .params("taskOrderId", orderId)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已取消下单！");
                        EventBus.getDefault().post(new ServiceEvent("service_refresh",108));
                    }
                });
    }

    private void showCancelReasonDialog() {
        // Resetting here keeps cancelReason in line with the preselected index 0 when the user
        // confirms without tapping a row.
        cancelReason = cancelReasons[0];
        new AlertDialog.Builder(YueServiceOrderActivity.this)
                .setTitle("请选择取消订单的原因：")
                .setSingleChoiceItems(cancelReasons, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row, and it indexes the same array the
                        // dialog lists.
                        cancelReason = cancelReasons[which];
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * cancelReason holds the text of the row checked in the reason dialog, the first one unless
     * another was tapped.
     */
    private void cancelOrder() {
        OkGo.<XTResponse<String>>post("https://center.app.example/mainApp3.0.0/app/serviceOrder/cancelOrder.do")
                .params("orderId", orderId)
                .params("message", cancelReason)
                .params("userId", userId)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已取消订单！");
                        EventBus.getDefault().post(new ServiceEvent("service_refresh",102));
                    }
                });
    }

    //支付
    private void goMethodPayment() {
        // Passes the cached order fields to the payment screen. salary is parsed to a double, so
        // "199.50" becomes 199.5, while a null or non-numeric salary throws.
        Intent intent = new Intent(this, MethodPaymentActivity.class);
        intent.putExtra("body", title);
        intent.putExtra("taskId", taskInfoId);
        intent.putExtra("taskOrderId", orderId);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("fee", Double.parseDouble(salary));
        intent.putExtra("eventFlag", "serviceEvent");
        startActivity(intent);
    }

    //拒绝退款
    private void refuseRefund() {
        // Asks before sending; only the positive button posts orderId and userId.
        AlertDialogUtils.showDoubleButtonDialog(this, "你确定要拒绝退款吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<XTResponse<String>>post("https://center.app.example/mainApp3.0.0/app/order/serviceRefuseRefund.do")
                        .params("orderId", orderId)
                        .params("userId", userId)
                        .execute(new DialogJsonCallback<XTResponse<String>>(YueServiceOrderActivity.this) {
                            @Override
                            public void onSuccess(Response<XTResponse<String>> response) {
                                ToastUtil.showToast("已拒绝退款！");
                                EventBus.getDefault().post(new ServiceEvent("service_refresh",109));
                            }
                        });
            }
        });

    }

    //同意退款
    private void confirmRefund() {
        // No confirmation dialog: the agree button sends the request at once, with backAmount from
        // the last load.
        OkGo.<XTResponse<String>>post("https://center.app.example/mainApp3.0.0/app/serviceOrder/confirmServiceRefund.do")
                .params("orderId", orderId)
                .params("userId", userId)
                .params("backAmount", backAmount)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("同意退款成功！");
                        EventBus.getDefault().post(new ServiceEvent("service_refresh",110));
                    }
                });
    }

    /**
     * Handles taps on child views inside the order rows. The position is not used, because every
     * action works on the order-wide fields.
     */
    private void initItemClickListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Copies orderId, the same id the requests use.
                    case R.id.item_yue_order_status_tv_copy: //订单号复制
                        ClipboardUtils.copyText(YueServiceOrderActivity.this, orderId);
                        ToastUtil.showToast("已复制到剪切板");
                        break;
                    case R.id.item_yue_order_make_tv_info: //预约信息
                        AlertDialogUtils.showSingleButtonDialog(YueServiceOrderActivity.this, "对发布服务的人回复的详细信息。", null);
                        break;
                    case R.id.item_yue_order_payment_tv_info: //放款信息
                        AlertDialogUtils.showSingleButtonDialog(YueServiceOrderActivity.this, "订单放款的详细信息。", null);
                        break;
                    case R.id.item_yue_order_payment_tv_record: //放款记录
                        Intent intent2 = new Intent(YueServiceOrderActivity.this, ConfirmPaymentRecordActivity.class);
                        intent2.putExtra("orderId", orderId);
                        startActivity(intent2);
                        break;
                    case R.id.item_yue_order_refund_tv_refund_info: //退款信息
                        AlertDialogUtils.showSingleButtonDialog(YueServiceOrderActivity.this, "订单退款详细信息。", null);
                        break;
                    case R.id.item_yue_order_service_tv_scan: //服务查看
                        // Opens the service page for taskInfoId through launchActivity, with the
                        // details_service tag.
                        Bundle bundle = new Bundle();
                        bundle.putString("taskId", taskInfoId);
                        bundle.putString("details_type_tag", "details_service");
                        launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
                        break;
                    case R.id.item_yue_order_service_tv_info: //服务信息
                        AlertDialogUtils.showSingleButtonDialog(YueServiceOrderActivity.this, "服务信息的详细描述。", null);
                        break;
                    case R.id.item_yue_order_status_tv_info: //订单状态
                        AlertDialogUtils.showSingleButtonDialog(YueServiceOrderActivity.this, "双方达成合作意向后生成的订单的全部详细信息。", null);
                        break;
                    case R.id.item_yue_order_user_tv_home: //对方主页
                        // Uses the same pairing as goEvaluation: the provider opens
                        // orderCustomerId's page and the other side infoCustomerId's, with
                        // nickName as homeName.
                        String homeId = "";
                        if (isProvide) {//需求方
                            homeId = orderCustomerId;
                        } else {//提供方
                            homeId = infoCustomerId;
                        }
                        Intent intent = new Intent(YueServiceOrderActivity.this, HomePageActivity.class);
                        intent.putExtra("homeId", homeId);
                        intent.putExtra("homeName", nickName);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });
    }
    /**
     * POSTING mode runs this on the posting thread, inside the post call. Any service_refresh
     * event reloads the order, whatever its number, including the events this activity posts
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    public void refreshPage(ServiceEvent event){
        if (TextUtils.equals(event.getMsg(),"service_refresh")){
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later service_refresh events from calling onRefresh on a destroyed
        // screen.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // cancelTag(this) cancels only the pending OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
