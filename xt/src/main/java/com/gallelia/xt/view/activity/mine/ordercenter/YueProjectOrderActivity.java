/*
 * Shows the details of one project order and drives the actions either party can take on it. The
 * order id and the provider flag come from the launching intent. onRefresh shows the spinner and,
 * after a delay, loadOrderDetails posts the id to one of two endpoints chosen by that flag.
 * showOrderDetails gives the result list to ProjectOrderAdapter, copies the first entry's order
 * fields into this activity, and updateButtons relabels the four bottom buttons from the order
 * status. Clicks on those buttons are dispatched by their current label text, so the state methods
 * decide which dialog, request or screen a tap reaches; a successful action reloads the page and
 * posts a NewsEvent, which this activity also receives.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.gallelia.xt.entity.order.NewsEvent;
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
import com.gallelia.xt.view.adapter.mine.ProjectOrderAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目约订单订单界面
 */
public class YueProjectOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Four bottom buttons. Their field names do not fix their roles: each state method rewrites
     * their text and visibility, and statusOnClick reads the text back to pick the action.
     */
    @BindView(R.id.at_yue_order_tv_one)
    TextView tvMore;
    @BindView(R.id.at_yue_order_tv_tow)
    TextView tvChat;
    @BindView(R.id.at_yue_order_tv_three)
    TextView tvRefuse;
    @BindView(R.id.at_yue_order_tv_four)
    TextView tvAgree;
    @BindView(R.id.at_yue_order_rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.at_yue_order_srl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.at_yue_order_rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Built in initView with isProvider, so the role flag must be read from the intent before the
     * adapter is constructed.
     */
    private ProjectOrderAdapter orderAdapter;
    private String orderId;           //订单id
    private boolean isProvider;       //是否是供方
    private String orderCustomerId;   //下单人id
    private String infoCustomerId;    //接单人id
    private String orderCode;         //订单编号
    private String taskInfoId;        //项目id
    private String nickName;          //下单人(或接单人)昵称
    /**
     * Kept as the server sent it. acceptTaskOrder parses it with Double.parseDouble for the
     * payment fee, so a load must have filled it with a numeric string before the pay action runs.
     */
    private String salary;            //金额
    /**
     * Only set when some result entry has the top flag "放款信息"; otherwise it keeps its previous
     * value, which is null before any match, and goApplyRefund passes that on as refundSalary.
     */
    private String notMadePrice;      //未制片部分的钱
    private String title;             //标题
    /**
     * Stored copy only; updateButtons switches on the bean's status directly rather than on this
     * field.
     */
    private int status;               //订单状态值
    /**
     * Replaced by each showChangePriceDialog call, because createPriceInputView inflates a new
     * layout; the dialog's click handler reads whichever input is current.
     */
    private EditText priceInput;
    /**
     * Held so the click handler can hide the soft keyboard for the same view the dialog shows.
     */
    private View dialogView;
    /**
     * Sent unchanged as the backAmount parameter when the provider agrees to a refund.
     */
    private String backAmount; //订单退款金额

    /**
     * Saves the order id, the inherited userId and kssoId, and the role flag so a recreated
     * activity can rebuild its state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", orderId);
        outState.putString("userId", userId);
        outState.putString("kssoid", kssoId);
        outState.putBoolean("isProvide", isProvider);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_project_order);
        // The bundle is non-null only when the system recreates the activity. Its keys must match
        // those written in onSaveInstanceState exactly, including "isProvide"; a mismatched key
        // would silently give null or false.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
            userId = savedInstanceState.getString("userId");
            kssoId = savedInstanceState.getString("kssoid");
            isProvider = savedInstanceState.getBoolean("isProvide");
        }
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.order_details);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //初始化数据
        Intent intent = getIntent();
        // The "order_sign" extra defaults to false, which selects the consumer view. The flag
        // chooses the load endpoint, the adapter mode, the button layout and which customer id
        // counts as the other party.
        orderId = intent.getStringExtra("orderId");
        isProvider = intent.getBooleanExtra("order_sign", false);

        // Starts with no data; rows arrive later through setNewData in showOrderDetails.
        orderAdapter = new ProjectOrderAdapter(YueProjectOrderActivity.this, isProvider, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(orderAdapter);
        //给item设置间距
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0f, 10f));
        // Starts the first load. The request itself is delayed by REFRESH_DELAY, so registering
        // the item listener and EventBus afterwards still happens before any response arrives.
        onRefresh();
        setupItemClickListener();
        // Registration lets refreshPage receive NewsEvents; onDestroy unregisters, and the
        // subscriber method must stay public for EventBus to find it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // Setting the spinner here makes refreshes started from code look the same as a pull. The
        // load is posted through the shared loadRunnable, so onDestroy can remove it, and each
        // call queues one more load.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.postDelayed(loadRunnable, AppConstants.REFRESH_DELAY);
    }

    /**
     * One instance for the activity's lifetime, because removeCallbacks only removes a runnable
     * equal to the one that was posted.
     */
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadOrderDetails();
        }
    };

    private void loadOrderDetails() {
        // The provider view and the consumer view read the order from different endpoints, but
        // both send the same orderId parameter.
        final String url = isProvider
                ? "https://center.example/app3.0.0/app/order/getTaskOrderInfoAcceptById.do"
                : "https://center.example/app3.0.0/app/order/getTaskOrderInfoByTaskId.do";
        // Tagging the request with this activity lets onDestroy cancel it through OkGo's
        // cancelTag.
        OkGo.<XTResponse<OrderDetailsDataBean>>post(url)
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<XTResponse<OrderDetailsDataBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<OrderDetailsDataBean>> response) {
                        // The result list is passed on even when it is null; showOrderDetails
                        // handles both the null and the empty case.
                        OrderDetailsDataBean orderDetailsData = response.body().data;
                        List<OrderDetailsDataResultBean> result = orderDetailsData.getResult();
                        showOrderDetails(result);
                    }

                    @Override
                    public void onError(Response<XTResponse<OrderDetailsDataBean>> response) {
                        super.onError(response);
                        // On failure the action bar is hidden, so no button can act on order
                        // fields that were never loaded, and the empty layout is shown instead.
                        rlBottom.setVisibility(View.GONE);
                        orderAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after either success or error, so the spinner stops in
                        // both cases.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showOrderDetails(List<OrderDetailsDataResultBean> result) {
        // A null or empty list shows the no-data layout and hides the action bar, leaving the
        // order fields with the values from any earlier load.
        if (result != null && result.size() > 0) {
            orderAdapter.setNewData(result);
            // Only the first entry's data list supplies the order-wide fields; the other entries
            // are used for display and for the refund-price scan below.
            OrderDetailsDataListBean dataListBean = result.get(0).getDataList();
            orderCustomerId = dataListBean.getOrderCustomerId();
            infoCustomerId = dataListBean.getInfoCustomerId();
            taskInfoId = dataListBean.getTaskInfoId();
            orderCode = dataListBean.getOrderCode();
            nickName = dataListBean.getNickName();
            salary = dataListBean.getSalary();
            backAmount = dataListBean.getBackAmount();
            title = dataListBean.getTitle();
            status = dataListBean.getStatus();
            // Buttons are relabelled from the same first entry before the refund-price scan; the
            // order of these two steps does not affect either result.
            updateButtons(dataListBean);
            //找到放款信息中的未制片价格
            for (OrderDetailsDataResultBean bean : result) {
                String topFlag = bean.getTopFlag();
                if (topFlag.equals("放款信息")) {
                    notMadePrice = bean.getDataList().getNotMadePrice();
                    break;
                }
            }
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            orderAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all four bottom buttons; views outside this id list never reach it.
     */
    @OnClick({R.id.at_yue_order_tv_one, R.id.at_yue_order_tv_tow, R.id.at_yue_order_tv_three, R.id.at_yue_order_tv_four})
    void statusOnClick(View view) {
        switch (view.getId()) {
            // The first button always opens the complaint sheet, whatever its text.
            case R.id.at_yue_order_tv_one:
                showComplaintDialog();
                break;
            case R.id.at_yue_order_tv_tow:
                // The second button acts by its text. A label that matches none of these literals
                // does nothing, so any change to the strings set by the state methods must be kept
                // in step with these cases.
                String stringTow = tvChat.getText().toString();
                switch (stringTow) {
                    case "更多":
                        showComplaintDialog();
                        break;
                    case "私信":
                        //私信
                        goConversation();
                        break;
                }
                break;
            case R.id.at_yue_order_tv_three:
                // The third button's text can be a refund, refuse, cancel, more or chat label,
                // depending on the last state method that ran.
                String stringThree = tvRefuse.getText().toString();
                switch (stringThree) {
                    case "申请退款":
                        goApplyRefund();
                        break;
                    case "拒绝":
                        projectRefuseRefund();//拒绝退款
                        break;
                    case "取消":
                        // "取消" means cancelling an accepted order for the provider and rejecting
                        // the applicant for the consumer; both go through a confirmation dialog
                        // first.
                        if (isProvider) {
                            //取消接单
                            showCancelAcceptDialog();
                        } else {
                            showRefuseDialog();
                        }
                        break;
                    case "更多":
                        showComplaintDialog();
                        break;
                    case "私信":
                        goConversation();
                        break;
                }
                break;
            case R.id.at_yue_order_tv_four:
                // The fourth button carries the main action for the current status: evaluate,
                // release payment, agree to a refund, change the price, pay, chat or urge payment.
                String stringFour = tvAgree.getText().toString();
                switch (stringFour) {
                    case "评价":
                        //去评价
                        goEvaluation();
                        break;
                    case "放款": //结清: 放款
                        goConfirmPayment();
                        break;
                    case "同意":
                        //同意退款
                        providerConfirmRefund();
                        break;
                    case "改价":
                        //改价
                        showChangePriceDialog();
                        break;
                    case "支付":
                        //确认后去支付
                        showRecruitDialog();
                        break;
                    case "私信":
                        goConversation();
                        break;
                    case "催促放款": //结清: 催促放款
                        showUrgeDialog();
                        break;
                }
                break;
        }
    }

    /**
     * 投诉
     */
    private void showComplaintDialog() {
        //投诉
        new ActionSheetDialog.ActionSheetBuilder(this)
                .addSheetItem("投诉", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onClick() {
                        // Opens the feedback screen for this order with fixed type extras that
                        // FeedBackActivity reads.
                        Intent intent = new Intent(YueProjectOrderActivity.this, FeedBackActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("type", "order");
                        intent.putExtra("typeEnum", "304");
                        intent.putExtra("isDemandManager", true);
                        startActivity(intent);
                    }
                })
                .create().show();
    }

    /**
     * 和下单人(或接单人)私信
     */
    private void goConversation() {
        // The provider view chats with infoCustomerId and the consumer view with orderCustomerId.
        // Both ids and nickName are null until a load succeeds.
        String otherId = isProvider ? infoCustomerId : orderCustomerId;
        CommonUtils.goConversation(this, otherId, nickName);
    }

    /**
     * 去申请退款
     */
    private void goApplyRefund() {
        Intent intent = new Intent(this, ApplyRefundActivity.class);
        intent.putExtra("orderId", orderId);
        // The amount offered for the refund is the unmade part found during the last load, not the
        // full salary.
        intent.putExtra("refundSalary", notMadePrice);
        startActivity(intent);
    }

    /**
     * 拒绝
     */
    private void showRefuseDialog() {
        // The confirmation text names the other party using the nickName from the last load.
        String msg = "确定要拒绝 " + nickName + " 吗？";
        // The listener sends the reject request for the current order; the dialog helper decides
        // which button triggers it.
        AlertDialogUtils.showDoubleButtonDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //拒绝接单
                rejectTaskOrder(orderId);
            }
        });
    }

    /**
     * 招募
     */
    private void showRecruitDialog() {
        String msg = "确定要招募 " + nickName + " 吗？";
        // Confirming sends acceptTaskOrder, whose success opens the payment screen, so this one
        // dialog leads to both accepting and paying.
        AlertDialogUtils.showDoubleButtonDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //招募接单
                acceptTaskOrder(orderId);
            }
        });
    }

    /**
     * 改价
     */
    private void showChangePriceDialog() {
        String message = "\n*每张订单每天只能修改一次价格";
        // The input view is inflated fresh each time, with a null root, so it normally has no
        // parent. The check only detaches children from a parent that still holds an earlier view.
        dialogView = createPriceInputView();
        ViewGroup viewGroup = (ViewGroup) dialogView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        AlertDialogUtils.showDoubleButtonInputDialog(this, "请输入价格", message, dialogView, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This local salary shadows the field. Empty input sends no request, but the input
                // is still cleared and the keyboard is still hidden.
                String salary = priceInput.getText().toString().trim();
                if (!TextUtils.isEmpty(salary)) {
                    changeSalary(salary,orderId);
                }
                priceInput.setText("");
                CommonUtils.hideSoftInput(YueProjectOrderActivity.this, dialogView);
            }
        });
    }

    /**
     * 去放款
     */
    private void goConfirmPayment() {
        // The payment release itself happens on ConfirmPaymentActivity; this screen only passes
        // the order id there.
        Intent intent = new Intent(this, ConfirmPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * 催促放款
     */
    private void showUrgeDialog() {
        String msg = "\n*每张订单每天仅可催促对方一次";
        // The listener sends urgeConfirm, whose result is only toasted and does not reload the
        // page.
        AlertDialogUtils.showDoubleButtonDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //催促放款
                urgeConfirm(orderId);
            }
        });
    }

    /**
     * 去评价
     */
    private void goEvaluation() {
        Intent intent = new Intent(this, EvaluationActivity.class);
        intent.putExtra("isEvaluation", true);
        intent.putExtra("orderId", orderId);
        // Picks the party other than the current user. Example: with userId "A", infoCustomerId
        // "A" and orderCustomerId "B", the result is "B". If infoCustomerId is null or differs
        // from userId, infoCustomerId itself is used, which is null when nothing is loaded.
        String otherUserId = infoCustomerId != null && infoCustomerId.equals(userId) ? orderCustomerId : infoCustomerId;
        intent.putExtra("otherUserId", otherUserId);
        // The code extra is the opposite of this view's role: "consumer" for the provider view and
        // "provider" for the consumer view.
        if (isProvider) {
            intent.putExtra("code", "consumer");
        } else {
            intent.putExtra("code", "provider");
        }
        startActivity(intent);
    }

    /**
     * 取消接单
     */
    private void showCancelAcceptDialog() {
        //取消接单
        String msg = "是否要取消接单";
        AlertDialogUtils.showDoubleButtonDialog(YueProjectOrderActivity.this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs the provider-side cancel request for this activity's orderId, which the
                // parameter of cancelTaskOrder shadows.
                cancelTaskOrder(orderId);
            }
        });
    }

    /**
     * 供方取消任务接单
     */
    private void cancelTaskOrder(String orderId) {
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/taskMe/cancelMyTaskOrder.do")
                .tag(this)
                .params("taskOrderId", orderId)
                .execute(new DialogJsonCallback<XTResponse<String>>(YueProjectOrderActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        XTResponse<String> body = response.body();
                        ToastUtil.showToast(body.message);
                        // The page reload is queued here. The broadcast below also reaches
                        // refreshPage, because this activity is subscribed, so a second reload is
                        // queued.
                        onRefresh();
                        EventBus.getDefault().post(new NewsEvent("refresh", 102));
                    }
                });
    }

    /**
     * 生成价格输入框
     */
    private View createPriceInputView() {
        // A null root means the layout params from the XML root are not applied, and the view is
        // free to be handed to the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        priceInput = (EditText) view.findViewById(R.id.dialog_input_et_price);
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        // setFilters replaces every filter the layout declared, leaving CashierInputFilter as the
        // only one.
        priceInput.setFilters(filters);
        return view;
    }

    /**
     * Uses a plain string callback rather than the typed JSON one, so handleResponse can branch on
     * the raw status code.
     */
    private void changeSalary(String salary,String taskOrderId) {
        OkGo.<String>post("https://center.example/app3.0.0/app/ServiceMe/changeOrderSalary.do")
                .tag(this)
                .params("kssoid", kssoId)
                .params("taskOrderId", taskOrderId)
                .params("salary", salary)
                .execute(new DialogStringCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonBody = response.body();
                        // The true flag makes a successful price change reload this page and
                        // broadcast a refresh.
                        handleResponse(jsonBody, true);
                    }
                });
    }

    /**
     * 对服务器返回数据进行处理
     */
    private void handleResponse(String jsonBody, boolean isRefresh) {
        try {
            // A malformed body, or a missing statusCode, message or data key, throws
            // JSONException; the catch only prints it, so the user sees nothing.
            JSONObject jsonObject = new JSONObject(jsonBody);
            int statusCode = jsonObject.getInt("statusCode");
            // On 200 the server message is toasted. A reload and a NewsEvent with code 0 follow
            // only when the caller asked for a refresh.
            if (statusCode == 200) {
                ToastUtil.showToast(jsonObject.getString("message"));
                if (isRefresh) {
                    onRefresh();
                    EventBus.getDefault().post(new NewsEvent("refresh", 0));
                }
            } else if (statusCode == 201) {
                // On 201 the text shown comes from the data field, not from message.
                ToastUtil.showToast(jsonObject.getString("data"));
            } else if (statusCode == 301) {
                //登录已过期，请重新登录
                AlertDialogUtils.showDoubleButtonDialog(YueProjectOrderActivity.this, false,
                        "登录已过期！请重新登录！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the login screen without finishing this activity, so going
                                // back returns to this order.
                                Intent intent = new Intent(YueProjectOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        });
            } else if (statusCode == 911) {
                //当前APP版本过低，该功能暂时无法使用
                AlertDialogUtils.showDoubleButtonDialog(YueProjectOrderActivity.this, false,
                        "提示", "当前APP版本过低，该功能暂时无法使用", "取消", "立即更新",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //立即更新
                                CommonUtils.getServiceAppVersion(YueProjectOrderActivity.this, 3);
                            }
                        });
            } else {
                // Any other status code just toasts the server message.
                ToastUtil.showToast(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 催促确认
     */
    private void urgeConfirm(String orderId) {
        // Urging sends kssoId along with the order id and passes false to handleResponse, so
        // success shows a toast but does not reload the page.
        OkGo.<String>post("https://center.example/app3.0.0/app/order/providerUrgeConfirm.do")
                .tag(this)
                .params("orderId", orderId)
                .params("kssoid", kssoId)
                .execute(new DialogStringCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonBody = response.body();
                        handleResponse(jsonBody, false);
                    }
                });
    }

    /**
     * 接受订单并去支付
     */
    private void acceptTaskOrder(String orderId) {
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/taskMe/acceptTaskOrder.do")
                .tag(this)
                .params("taskOrderId", orderId)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        //跳转到支付界面
                        Intent intent = new Intent(YueProjectOrderActivity.this, MethodPaymentActivity.class);
                        intent.putExtra("body", title);
                        intent.putExtra("taskId", taskInfoId);
                        intent.putExtra("taskOrderId", orderId);
                        intent.putExtra("orderCode", orderCode);
                        intent.putExtra("fee", Double.parseDouble(salary));
                        intent.putExtra("orderCustomerId", userId);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 拒绝任务接单
     */
    private void rejectTaskOrder(String orderId) {
        // Rejects the applicant's order. On success the page is reloaded and a refresh with code
        // 102 is broadcast, which this activity also receives.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/taskMe/rejectTaskOrder.do")
                .tag(this)
                .params("taskOrderId", orderId)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                        onRefresh();
                        //通知相关界面刷新
                        EventBus.getDefault().post(new NewsEvent("refresh", 102));
                    }
                });
    }

    /**
     * 拒绝退款
     */
    private void projectRefuseRefund() {
        // Refusing a refund sends the current userId with the order id. Success broadcasts code
        // 109, which updateButtons maps to the same state as 103 and 104.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/order/projectRefuseRefund.do")
                .tag(this)
                .params("orderId", orderId)
                .params("userId", userId)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                        onRefresh();
                        //通知相关界面刷新
                        EventBus.getDefault().post(new NewsEvent("refresh", 109));

                    }
                });
    }

    /**
     * 同意退款
     */
    private void providerConfirmRefund() {
        // Agreeing to a refund sends backAmount from the last load. Success broadcasts code 110,
        // which updateButtons maps to the evaluate-or-more state.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/order/providerConfirmRefund.do")
                .tag(this)
                .params("orderId", orderId)
                .params("userId", userId)
                .params("backAmount",backAmount)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                        onRefresh();
                        //通知相关界面刷新
                        EventBus.getDefault().post(new NewsEvent("refresh", 110));
                    }
                });
    }

    /**
     * 设置item子类的点击事件
     */
    private void setupItemClickListener() {
        // The library listener is attached to the RecyclerView and dispatches on the clicked child
        // view's id. Ids not listed below fall through and do nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent;
                String otherUserId;

                switch (view.getId()) {
                    case R.id.item_yue_order_status_tv_copy://复制订单编号
                        // Copies the orderId field to the clipboard, then confirms with a toast.
                        ClipboardUtils.copyText(YueProjectOrderActivity.this, orderId);
                        ToastUtil.showToast("已复制到剪切板");
                        break;
                    case R.id.item_yue_order_status_tv_info://订单状态中的 详细信息
                        AlertDialogUtils.showSingleButtonDialog(YueProjectOrderActivity.this,
                                "双方达成合作意向后生成的订单的全部详细信息。", null);
                        break;
                    case R.id.item_yue_order_user_tv_home://下单人/接单人 主页
                        // Uses the same party rule as goConversation: infoCustomerId for the
                        // provider view, orderCustomerId otherwise.
                        otherUserId = isProvider ? infoCustomerId : orderCustomerId;
                        intent = new Intent(YueProjectOrderActivity.this, HomePageActivity.class);
                        intent.putExtra("homeId", otherUserId);
                        intent.putExtra("homeName", nickName);
                        YueProjectOrderActivity.this.startActivity(intent);
                        break;
                    case R.id.item_yue_order_project_tv_info://项目详情中的 详细信息
                        AlertDialogUtils.showSingleButtonDialog(YueProjectOrderActivity.this,
                                "项目对接单人提出的详细要求。", null);
                        break;
                    case R.id.item_yue_order_project_tv_scan://项目详情中的 "预览"按钮
                        //去项目详情界面
                        Bundle bundle = new Bundle();
                        bundle.putString("taskId", taskInfoId);
                        bundle.putString("details_type_tag", "details_project");
                        // launchActivity comes from BaseActivity; the task id and the
                        // "details_project" tag go through a Bundle rather than Intent extras.
                        launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
                        break;
                    case R.id.item_yue_order_receive_tv_info://接单信息中的 详细信息
                        AlertDialogUtils.showSingleButtonDialog(YueProjectOrderActivity.this,
                                "接单人对项目回复的详细信息。", null);
                        break;
                    case R.id.item_yue_order_payment_tv_info://放款信息小图标
                        AlertDialogUtils.showSingleButtonDialog(YueProjectOrderActivity.this,
                                "订单放款的详细信息。", null);
                        break;
                    case R.id.item_yue_order_payment_tv_record://放款信息中的 "放款记录"
                        // The payment history is keyed only by orderId.
                        intent = new Intent(YueProjectOrderActivity.this, ConfirmPaymentRecordActivity.class);
                        intent.putExtra("orderId", orderId);
                        YueProjectOrderActivity.this.startActivity(intent);
                        break;
                    case R.id.item_yue_order_refund_tv_refund_info://退款信息中的 小问号
                        AlertDialogUtils.showSingleButtonDialog(YueProjectOrderActivity.this,
                                "订单退款详细信息。", null);
                        break;
                }
            }
        });
    }

    /**
     * Maps the order status to a button layout. Status values not listed leave the buttons as the
     * previous state left them. Visibility changes only where a state method sets it, so a button
     * hidden by one state stays hidden until another state shows it again.
     */
    private void updateButtons(OrderDetailsDataListBean orderDetailsDataListBean) {
        switch ( orderDetailsDataListBean.getStatus()) {
            // 100 gives the pending layout, whose fourth button reads change price for the
            // provider and pay for the consumer.
            case 100:
                showPendingState();
                break;

            case 103:
            case 104:
            case 109:
                showConfirmState();
                break;

            case 102:
                showChatOnlyState();
                break;

            case 106:
                showRefundRequestState();
                break;

            // 105 is the only status whose layout also depends on the star counts in the bean.
            case 105:
                updateStarButtons( orderDetailsDataListBean);
                break;

            case 107:
            case 110:
                showEvaluateOrMoreState();
                break;

            // 108 gives the same chat-only layout as 102.
            case 108:
                showChatOnlyState(); // 仅显示私信按钮
                break;

            default:
                    break;
        }
    }

    /**
     * This state never sets tvRefuse's visibility, so tvRefuse keeps whatever visibility it had
     * before. Both roles get the cancel label on it, and only the fourth button differs.
     */
    private void showPendingState() {
        tvMore.setVisibility(View.GONE);
        tvChat.setVisibility(View.VISIBLE);
        tvChat.setBackgroundResource(R.mipmap.icon_order_false);
        tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
        tvChat.setText(R.string.chat);

        if (isProvider) { // 供方
            tvRefuse.setText(R.string.cancel_order);
            tvAgree.setText(R.string.change_price);
        } else {
            tvRefuse.setText(R.string.cancel_order);
            tvAgree.setText(R.string.pay);
        }
    }

    /**
     * Hides the first three buttons and leaves only the fourth, labelled for chat.
     */
    private void showChatOnlyState() { // 仅显示私信
        tvMore.setVisibility(View.GONE);
        tvChat.setVisibility(View.GONE);
        tvRefuse.setVisibility(View.GONE);
        tvAgree.setText(R.string.chat);
    }

    /**
     * Shows "more" on the third button with its background removed and chat on the fourth. It is
     * reused for the consumer's refund-request view and for already-rated orders.
     */
    private void showEvaluateOrMoreState() {
        tvMore.setVisibility(View.GONE);
        tvChat.setVisibility(View.GONE);
        tvRefuse.setVisibility(View.VISIBLE);
        tvRefuse.setBackground(null);
        tvRefuse.setText(R.string.more);
        tvAgree.setText(R.string.chat);
    }

    /**
     * Only the provider sees refuse and agree-refund actions. The consumer falls back to the
     * evaluate-or-more layout.
     */
    private void showRefundRequestState() {
        if (isProvider) { // 供方
            tvMore.setVisibility(View.VISIBLE);
            tvChat.setVisibility(View.VISIBLE);
            tvChat.setBackgroundResource(R.mipmap.icon_order_false);
            tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
            tvChat.setText(R.string.chat);
            tvRefuse.setText(R.string.refuse);
            tvAgree.setText(R.string.agree_refund);
        } else {
            showEvaluateOrMoreState();
        }
    }

    /**
     * Statuses 103, 104 and 109 split by role: the provider can urge payment and the consumer can
     * release payment or apply for a refund.
     */
    private void showConfirmState() {
        if (isProvider) {
            showProviderUrgeState();
        } else {
            showConsumerPaymentState();
        }
    }

    /**
     * Makes all four buttons visible, because earlier states may have hidden any of them.
     */
    private void showConsumerPaymentState() {
        tvMore.setVisibility(View.VISIBLE);
        tvChat.setVisibility(View.VISIBLE);
        tvRefuse.setVisibility(View.VISIBLE);
        tvChat.setBackgroundResource(R.mipmap.icon_order_false);
        tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
        tvChat.setText(R.string.chat);
        tvRefuse.setText(R.string.applied_refund);
        tvAgree.setText(R.string.confirm_payment);
    }

    /**
     * Puts "more" on the second button and chat on the third, so statusOnClick must handle both
     * labels on both buttons.
     */
    private void showProviderUrgeState() {
        tvMore.setVisibility(View.GONE);
        tvChat.setVisibility(View.VISIBLE);
        tvRefuse.setVisibility(View.VISIBLE);
        tvChat.setBackground(null);
        tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
        tvChat.setText(R.string.more);
        tvRefuse.setText(R.string.chat);
        tvAgree.setText(R.string.urged_confirm);
    }

    /**
     * Same arrangement as the urge state but with evaluate on the fourth button. This state never
     * sets tvRefuse's visibility.
     */
    private void showStarState() {
        tvMore.setVisibility(View.GONE);
        tvChat.setVisibility(View.VISIBLE);
        tvChat.setBackground(null);
        tvRefuse.setBackgroundResource(R.mipmap.icon_order_false);
        tvChat.setText(R.string.more);
        tvRefuse.setText(R.string.chat);
        tvAgree.setText(R.string.evaluation);
    }

    /**
     * The star count belongs to this view's own side: seller stars for the provider view, buyer
     * stars for the consumer view. A positive value, such as "4.5", means a rating exists and
     * gives the evaluate-or-more layout; "0" keeps the evaluate button. new BigDecimal throws if
     * the string is null or not numeric.
     */
    private void updateStarButtons(OrderDetailsDataListBean orderDetailsDataListBean) {
        if (isProvider) {
            BigDecimal sellerStarNum = new BigDecimal(orderDetailsDataListBean.getSellerStarNum());
            if (sellerStarNum.doubleValue() > 0) {
                showEvaluateOrMoreState();
            } else {
                showStarState();
            }
        } else {
            BigDecimal buyerStarNum = new BigDecimal(orderDetailsDataListBean.getBuyerStarNum());
            if (buyerStarNum.doubleValue() > 0) {
                showEvaluateOrMoreState();
            } else {
                showStarState();
            }
        }
    }

    /**
     * 刷新界面
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    public void refreshPage(NewsEvent event) {
        // Any NewsEvent whose message is "refresh" reloads the page, whatever its code. This
        // includes events this activity posts itself.
        if (TextUtils.equals(event.getMsg(), "refresh")) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the queued runnable stops a delayed load from starting after the views are
        // gone.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.removeCallbacks(loadRunnable);
        }
        super.onDestroy();
        // The isRegistered check avoids an EventBus error when initView never ran and registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // cancelTag cancels the pending OkGo requests tagged with this activity. Callbacks
        // therefore do not touch the destroyed views.
        OkGo.getInstance().cancelTag(this);//取消请求
    }
}
