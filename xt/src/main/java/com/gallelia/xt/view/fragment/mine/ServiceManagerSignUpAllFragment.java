/*
 * Loads the sign-up orders of one demand (infoId), filtered by statusEnum, 15 rows per page, into
 * a RecyclerView with pull-to-refresh and load-more. Each row button is handled by its view id and
 * then by its current label. Depending on the label, it opens a dialog, another screen, or sends a
 * POST request that changes price, accepts, rejects, refunds, cancels or urges payment. selectBean
 * and position hold the row last tapped, and the request callbacks later write their result back
 * into that row. pageNum, isLoadingMore, totalCount and loadedCount are the paging state shared by
 * onRefresh, onLoadMoreRequested, loadOrders and showOrders. The fragment registers with EventBus
 * in onCreate, unregisters in onDestroy, and reloads on a "service_refresh" ServiceEvent while it
 * is visible.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.DialogStringCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.cooper.ServiceEvent;
import com.gallelia.xt.entity.cooper.ServiceManagerSignUpBean;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.filter.CashierInputFilter;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.EvaluationActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.YueServiceOrderActivity;
import com.gallelia.xt.view.adapter.mine.ServiceManagerSignUpAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.gallelia.xt.widget.ActionSheetBuilder;
import com.gallelia.xt.widget.ActionSheetListener;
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
 * Implements RequestLoadMoreListener so the adapter calls onLoadMoreRequested when the list is
 * scrolled to its end, after initView has bound the listener with setOnLoadMoreListener.
 */
public class ServiceManagerSignUpAllFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private ServiceManagerSignUpAdapter adapter;
    /**
     * Starts at 1. onRefresh resets it to 1, onLoadMoreRequested adds one before fetching, and a
     * failed load-more subtracts one again, so the next attempt asks for the same page.
     */
    private int pageNum = 1;//页数
    private String infoId;
    /**
     * Read from the arguments and sent unchanged as a filter with every list request.
     */
    private int statusEnum;
    private String[] cancelReasons;
    /**
     * Stays "consumer" when the arguments carry no "code". It is only forwarded to
     * EvaluationActivity.
     */
    private String userRole = "consumer";
    /**
     * Decides whether a fetched page is appended or replaces the list. Only onLoadMoreRequested
     * sets it true, and only onRefresh sets it back to false.
     */
    private boolean isLoadingMore = false;//是否正在加载
    /**
     * totalCount is the pager total from the latest list response. loadedCount is the adapter size
     * after a non-empty page. Paging continues while total > loaded. Example: total 32 gives 15,
     * then 30, then 32 rows loaded, and the next request ends load-more.
     */
    private int totalCount, loadedCount;
    /**
     * Set on every child click and read later by dialog buttons and request callbacks, so those
     * act on whichever row was tapped last.
     */
    private ServiceManagerSignUpBean selectBean;
    /**
     * Adapter index of selectBean, used to rebind that row after a local status or price change.
     */
    private int position;
    /**
     * Rebuilt by createPriceView each time a "改价" label is tapped. editText always points to the
     * input of the newest view.
     */
    private View dialogView;
    private EditText editText;
    /**
     * Overwritten with the first reason each time the cancel dialog opens, then replaced when the
     * user picks another item.
     */
    private String cancelReasonContent = "";//取消订单的原因

    /**
     * @param infoId 需求id
     * @param statusEnum 需求代表状态的标志
     * @param code 用户身份（消费者还是服务商）
     */
    public static ServiceManagerSignUpAllFragment newInstance(String infoId, int statusEnum, String code) {
        ServiceManagerSignUpAllFragment fragment = new ServiceManagerSignUpAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("infoId", infoId);
        bundle.putInt("statusEnum", statusEnum);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: infoId null, statusEnum 0 and userRole
        // "consumer".
        Bundle arguments = getArguments();
        if (arguments != null) {
            infoId = arguments.getString("infoId");
            statusEnum = arguments.getInt("statusEnum");
            // The two-argument getString returns the current userRole when "code" has no value, so
            // the default survives.
            userRole = arguments.getString("code", userRole);
        }
        // Registered here and released in onDestroy, so events arrive for the fragment's whole
        // lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_order_sign_all, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded && refreshLayout != null) {
            refreshData();
        }
    }

    @Override
    protected void initView() {
        // Index 0 is the choice preselected by showCancelDialog and the value it resets
        // cancelReasonContent to.
        cancelReasons = new String[]{"不想约了", "价格不满意", "无法满足对方要求", "其他原因"};
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data. The first successful loadOrders fills it through setNewData.
        adapter = new ServiceManagerSignUpAdapter(context, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0F));
        refreshData();
        /*条目的点击事件处理*/
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectBean = ServiceManagerSignUpAllFragment.this.adapter.getData().get(position);
                ServiceManagerSignUpAllFragment.this.position = position;
                switch (view.getId()) {
                    case R.id.item_fm_order_demand_tv_chat:
                        // findViewById on the clicked view returns that view itself when the ids
                        // match, so this simply casts it to read its label.
                        TextView tvChat = view.findViewById(R.id.item_fm_order_demand_tv_chat);
                        switch (tvChat.getText().toString()) {
                            case "改价":
                                // A new input view is inflated on every tap, which also replaces
                                // the editText field the dialog's OK handler reads.
                                dialogView = createPriceView();
                                // A View can only have one parent, so any existing parent is
                                // emptied before the view is handed to the dialog.
                                ViewGroup parent = (ViewGroup) dialogView.getParent();
                                if (parent != null) {
                                    parent.removeAllViews();
                                }
                                AlertDialogUtils.showDoubleButtonInputDialog(
                                        context,
                                        "请输入价格",
                                        "\n*每张订单每天只能修改一次价格",
                                        dialogView,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Empty or all-space input sends nothing. The field
                                                // is still cleared and the keyboard hidden in both
                                                // cases.
                                                String s = editText.getText().toString().trim();
                                                if (!TextUtils.isEmpty(s)) {//输入的价格不为空
                                                    changePrice(s, selectBean.getOrderId());
                                                }
                                                editText.setText("");
                                                CommonUtils.hideSoftInput(context, dialogView);
                                            }
                                        });
                                break;
                            case "私信":
                                String otherUserId = selectBean.getOrderCustomerId();
                                String nickName = selectBean.getNickName();
                                /*打开会话界面，私信对方*/
                                chatWithBuyer(otherUserId, nickName);
                                break;
                            case "更多":
                                /*显示投诉菜单，进行投诉*/
                                showComplaintMenu();
                                break;
                        }
                        break;
                    case R.id.item_fm_order_demand_tv_refuse:
                        TextView tvRefuse = view.findViewById(R.id.item_fm_order_demand_tv_refuse);
                        switch (tvRefuse.getText().toString()) {
                            case "拒绝":
                                // Only status 100 and 106 open a dialog here. Any other status
                                // does nothing for this label.
                                if (selectBean.getStatusEnum() == 100) {//服务商确认
                                    AlertDialogUtils.showDoubleButtonDialog(
                                            context,
                                            "确定要拒绝 " + selectBean.getNickName() + " 吗？",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    /*确定拒绝*/
                                                    rejectTask(selectBean.getOrderId());
                                                }
                                            });
                                } else if (selectBean.getStatusEnum() == 106) {//消费者申请退款
                                    /*服务商拒绝退款*/
                                    AlertDialogUtils.showDoubleButtonDialog(
                                            context,
                                            "你确定要拒绝退款吗？",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Both the order id and the customer id of the
                                                    // tapped row are sent.
                                                    refuseRefund(selectBean.getOrderId(), selectBean.getOrderCustomerId());
                                                }
                                            });
                                }
                                break;
                            case "私信":
                                String otherUserId = selectBean.getOrderCustomerId();
                                String nickName = selectBean.getNickName();
                                /*打开会话界面，私信对方*/
                                chatWithBuyer(otherUserId, nickName);
                                break;
                            case "更多":
                                /*显示投诉菜单，进行投诉*/
                                showComplaintMenu();
                                break;
                        }
                        break;
                    case R.id.item_fm_order_demand_tv_more:
                        TextView tvMore = view.findViewById(R.id.item_fm_order_demand_tv_more);
                        switch (tvMore.getText().toString()) {
                            case "私信":
                                String otherUserId = selectBean.getOrderCustomerId();
                                String nickName = selectBean.getNickName();
                                /*打开会话界面，私信对方*/
                                chatWithBuyer(otherUserId, nickName);
                                break;
                            case "更多":
                                /*显示投诉菜单，进行投诉*/
                                showComplaintMenu();
                                break;
                        }
                        break;
                    case R.id.item_fm_order_demand_tv_agree_refund:
                        TextView tvAgreeRefund = view.findViewById(R.id.item_fm_order_demand_tv_agree_refund);
                        switch (tvAgreeRefund.getText().toString()) {
                            case "确定价格":
                                // The prompt shows the row's current salary. The request only runs
                                // when the positive button is pressed.
                                AlertDialogUtils.showDoubleButtonDialog(
                                        context,
                                        "确认要以￥" + selectBean.getSalary() + "与对方合作吗？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                acceptTask(selectBean.getOrderId());
                                            }
                                        });
                                break;
                            case "取消":
                                // Opens the reason picker; cancelOrder is only called after the
                                // user confirms there.
                                showCancelDialog(selectBean.getOrderId());
                                break;
                            case "催促放款":
                                AlertDialogUtils.showDoubleButtonDialog(
                                        context,
                                        "催促对方放款？",
                                        "\n*每张订单每天仅可催促对方一次",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                urgePayment(selectBean.getOrderId());
                                            }
                                        });
                                break;
                            case "评价":
                                // Opens the evaluation screen for the tapped order and passes the
                                // role, the "serviceEvent" flag and the customer id along.
                                Intent intent = new Intent(context, EvaluationActivity.class);
                                intent.putExtra("isEvaluation", true);
                                intent.putExtra("orderId", selectBean.getOrderId());
                                intent.putExtra("code", userRole);
                                intent.putExtra("eventFlag", "serviceEvent");//用来区分不同界面中的评论的标识
                                intent.putExtra("otherUserId", selectBean.getOrderCustomerId());
                                startActivity(intent);
                                break;
                            case "同意":
                                // Unlike "拒绝", agreeing to a refund sends the request at once with
                                // the row's backAmount, without asking for confirmation.
                                confirmRefund(selectBean.getOrderId(), selectBean.getOrderCustomerId(), selectBean.getBackAmount());
                                break;
                            case "私信":
                                String otherUserId = selectBean.getOrderCustomerId();
                                String nickName = selectBean.getNickName();
                                /*打开会话界面，私信对方*/
                                chatWithBuyer(otherUserId, nickName);
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the fragment's own adapter field, not from the adapter
                // parameter, and opens the order detail with order_sign set to true.
                ServiceManagerSignUpBean serviceManagerSignUpBean = ServiceManagerSignUpAllFragment.this.adapter.getData().get(position);
                //去订单详情页
                Intent intent = new Intent(context, YueServiceOrderActivity.class);
                intent.putExtra("orderId", serviceManagerSignUpBean.getOrderId());
                intent.putExtra("order_sign", true);
                startActivity(intent);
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
     * POSTING delivers on the thread that posts the event. Priority 99 puts this subscriber ahead
     * of lower-priority ones for the same event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 99)
    /*接收到服务管理页面的事件，通知刷新*/
    public void refreshPage(ServiceEvent event) {
        if (TextUtils.equals(event.getMsg(), "service_refresh")) {
            // Hidden pages ignore the event. They reload through setUserVisibleHint only if they
            // have not loaded yet.
            if (getUserVisibleHint()) {//只有界面可见时才刷新
                //刷新界面
                onRefresh();
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        /*SwipeRefreshLayout显示下拉刷新的进度条*/
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrders();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    /**
     * Sends infoId, statusEnum, pageNum and a fixed pageSize of 15. Success hands the page to
     * showOrders, a failed load-more rolls the page back, and onFinish always hides the spinner.
     */
    private void loadOrders() {
        OkGo.<XTResponse<XTDataBean<ServiceManagerSignUpBean>>>post("https://center.service.example/app3.0.0/app/order/getServiceOrderListByInfoId.do")
                .params("infoId", infoId)
                .params("statusEnum", statusEnum)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<ServiceManagerSignUpBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<ServiceManagerSignUpBean>>> response) {
                        // The callback reads data and its page list directly, so the response is
                        // expected to carry a data object.
                        List<ServiceManagerSignUpBean> serviceManagerSignUpBeans = response.body().data.getPageDataList();
                        showOrders(serviceManagerSignUpBeans);
                        // Stored after showOrders has updated loadedCount, so onLoadMoreRequested
                        // compares two up-to-date counts.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<ServiceManagerSignUpBean>>> response) {
                        super.onError(response);
                        if (isLoadingMore) {
                            // Undoes the increment made in onLoadMoreRequested and shows the
                            // adapter's retry state. A failed refresh keeps the current list.
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Four cases. A non-empty page is appended on load-more or replaces the list otherwise. An
     * empty page ends load-more, or on refresh clears the list.
     */
    private void showOrders(List<ServiceManagerSignUpBean> serviceManagerSignUpBeans) {
        if (serviceManagerSignUpBeans != null && serviceManagerSignUpBeans.size() > 0) {
            if (isLoadingMore) {
                adapter.addData(serviceManagerSignUpBeans);
                adapter.loadMoreComplete();
            } else {
                // Footers from an earlier state are removed before the replacement list is shown.
                adapter.removeAllFooterView();
                adapter.setNewData(serviceManagerSignUpBeans);
                // When the first page does not fill the screen, load-more is turned off, so a
                // short list never asks for page 2.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Only non-empty pages update loadedCount. An empty refresh leaves the old count in
            // place.
            loadedCount = adapter.getData().size();
        } else if (isLoadingMore) {
            // An empty page during load-more means the server has no more rows, so the adapter
            // shows its end state.
            adapter.loadMoreEnd();
        } else {
            // A null or empty page clears the list and sets the empty view.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        }
    }

    /*显示投诉菜单，进行投诉*/
    private void showComplaintMenu() {
        new ActionSheetBuilder(context)
                .addSheetItem("投诉", R.color.font_black_deep, new ActionSheetListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(context, FeedBackActivity.class);
                        intent.putExtra("orderId", selectBean.getOrderId());
                        intent.putExtra("type", "order");
                        intent.putExtra("typeEnum", "303");
                        intent.putExtra("isDemandManager", true);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    /*打开会话界面，私信对方*/
    private void chatWithBuyer(String otherUserId, String nickName) {
        // Opens a conversation with the given user id, using the nickname as the title.
        CommonUtils.goConversation(context, otherUserId, nickName);
    }

    /**
     * Inflates with a null root, so the returned view has no parent. CashierInputFilter is
     * attached to restrict what can be typed as a price.
     */
    private View createPriceView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        editText = inflate.findViewById(R.id.dialog_input_et_price);
        InputFilter[] filters = {new CashierInputFilter()};
        editText.setFilters(filters);
        return inflate;
    }

    /**
     * 改变价格
     */
    private void changePrice(String salary, String taskOrderId) {
        // kssoId is a field from LazyLoadFragment. The price is sent as the trimmed text the user
        // typed.
        OkGo.<String>post("https://center.service.example/app3.0.0/app/ServiceMe/changeOrderSalary.do")
                .params("kssoid", kssoId)
                .params("taskOrderId", taskOrderId)
                .params("salary", salary)
                .execute(new DialogStringCallback(context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The typed salary is passed along so the row can be updated locally
                        // without reloading the list.
                        handleChangePriceResult(body, salary);
                    }
                });
    }

    /**
     * Status 200 shows the message and stores the new salary in the selected row. Status 201 shows
     * "data" instead of "message", and any other status shows "message". Malformed JSON is only
     * printed.
     */
    private void handleChangePriceResult(String body, String salary) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int statusCode = jsonObject.getInt("statusCode");
            if (statusCode == 200) {
                ToastUtil.showToast(jsonObject.getString("message"));
                /*客户端直接更新界面*/
                selectBean.setSalary(new BigDecimal(salary));
                // Puts the bean back at its stored index and rebinds only that row, so the rest of
                // the list and the scroll position are untouched.
                adapter.getData().set(position, selectBean);
                adapter.notifyItemChanged(position);
            } else if (statusCode == 201) {
                ToastUtil.showToast(jsonObject.getString("data"));
            } else {
                ToastUtil.showToast(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 催促放款
     */
    private void urgePayment(String orderId) {
        // Also carries kssoId. The dialog callback shows progress while the request runs.
        OkGo.<String>post("https://center.service.example/app3.0.0/app/serviceOrder/urgeServiceConfirm.do")
                .params("orderId", orderId)
                .params("kssoid", kssoId)
                .execute(new DialogStringCallback(context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        handleUrgeResult(body);
                    }
                });
    }

    /**
     * Status 200 and 201 both show the server's data text. Any other status shows a fixed failure
     * message. A missing statusCode throws and is only printed.
     */
    private void handleUrgeResult(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int statusCode = jsonObject.getInt("statusCode");
            // "data" is read before the status check. A body without it yields an empty string.
            String data = jsonObject.optString("data");
            if (statusCode == 200) {
                ToastUtil.showToast(data);
            } else if (statusCode == 201) {
                ToastUtil.showToast(data);
            } else {
                ToastUtil.showToast("请求失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 服务商拒绝退款
     * */
    private void refuseRefund(String orderId, String otherUserId) {
        // Sends the order id and the customer's user id from the tapped row.
        OkGo.<XTResponse<String>>post("https://center.service.example/app3.0.0/app/order/serviceRefuseRefund.do")
                .params("orderId", orderId)
                .params("userId", otherUserId)
                .execute(new DialogJsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已拒绝退款！");
                        // The row is set to status 109 locally on success, without fetching the
                        // list again.
                        selectBean.setStatusEnum(109);
                        /*客户端直接更新界面*/
                        adapter.getData().set(position, selectBean);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * 同意退款
     */
    private void confirmRefund(String orderId, String otherUserId, String backAmount) {
        // backAmount is sent as the String the bean holds, without any conversion.
        OkGo.<XTResponse<String>>post("https://center.service.example/app3.0.0/app/serviceOrder/confirmServiceRefund.do")
                .params("orderId", orderId)
                .params("userId", otherUserId)
                .params("backAmount", backAmount)
                .execute(new DialogJsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("同意退款成功！");
                        // On success the row is switched to status 110 locally and rebound.
                        selectBean.setStatusEnum(110);
                        /*客户端直接更新界面*/
                        adapter.getData().set(position, selectBean);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * 同意接单
     */
    private void acceptTask(String taskOrderId) {
        // Only the order id is sent. On success the whole list is reloaded rather than a single
        // row patched.
        OkGo.<XTResponse<String>>post("https://center.service.example/app3.0.0/app/ServiceMe/acceptTaskOrder.do")
                .params("taskOrderId", taskOrderId)
                .execute(new DialogJsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        //重新刷新界面
                        onRefresh();
                        // The dialog's only button shows a toast. It makes no further request.
                        AlertDialogUtils.showSingleButtonDialog(
                                context,
                                "价格已确认，去通知对方完成支付吧！这样你可以安心开始工作了！",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToastUtil.showToast("已成功通知对方！");
                                    }
                                });
                    }
                });
    }

    /**
     * 拒绝接单
     */
    private void rejectTask(String taskOrderId) {
        // Sends only the order id, then reloads instead of changing the row locally.
        OkGo.<XTResponse<String>>post("https://center.service.example/app3.0.0/app/ServiceMe/rejectTaskOrder.do")
                .params("taskOrderId", taskOrderId)
                .execute(new DialogJsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已拒绝！");
                        // After rejecting, the list is fetched again from page 1.
                        onRefresh();
                    }
                });
    }

    /**
     * The reason is reset to the first entry on each open to match the preselected index 0.
     * Otherwise a reason picked in an earlier, dismissed dialog would be sent.
     */
    private void showCancelDialog(String taskOrderId) {
        //设置默认选中选项
        cancelReasonContent = cancelReasons[0];
        new AlertDialog.Builder(context)
                .setTitle("请选择取消订单的原因：")
                .setSingleChoiceItems(cancelReasons, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelReasonContent = cancelReasons[which];
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The userId passed here is the field from LazyLoadFragment, not the
                        // customer id of the row.
                        cancelOrder(taskOrderId, cancelReasonContent, userId);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Sends the chosen reason text as "message". On success the row is set to status 108 locally
     * and rebound.
     */
    private void cancelOrder(String orderId, String message, String userId) {
        OkGo.<XTResponse<String>>post("https://center.service.example/app3.0.0/app/serviceOrder/cancelOrder.do")
                .params("orderId", orderId)
                .params("message", message)
                .params("userId", userId)
                .execute(new DialogJsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已取消订单！");
                        selectBean.setStatusEnum(108);
                        /*客户端直接更新界面*/
                        adapter.getData().set(position, selectBean);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        isLoadingMore = false;
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (totalCount > loadedCount) {//已经加载的数据 小于 接口返回的总数
                            //页数加一
                            pageNum++;
                            //标志着正在加载更多
                            isLoadingMore = true;
                            loadOrders();
                        } else {
                            adapter.loadMoreEnd();
                        }

                    }
                }, AppConstants.LOAD_MORE_DELAY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
