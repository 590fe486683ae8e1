/*
 * Shows a paged list of one user's signed orders for one status filter and lets the user act on
 * each row. newInstance stores code and statusEnum as arguments, onCreate reads them and registers
 * for EventBus, and initViews wires the RecyclerView and calls beginRefresh, which calls
 * loadOrders after a delay; each reply goes through appendOrders, where isLoadMore decides between
 * replacing and appending. onRefresh, becoming visible, a "refresh" NewsEvent and a successful
 * price change all go back to page 1, while onLoadMoreRequested moves pageNum forward. A button
 * tap on a row records orderBean and selectedPosition, which the dialogs and request callbacks
 * read later, so every row action depends on that tap coming first.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.gallelia.xt.entity.OrderReceiveBean;
import com.gallelia.xt.entity.order.NewsEvent;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.filter.CashierInputFilter;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.EvaluationActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.YueProjectOrderActivity;
import com.gallelia.xt.view.adapter.mine.OrderReceiveAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.gallelia.xt.widget.ActionSheetBuilder;
import com.gallelia.xt.widget.ActionSheetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的接单--消费者签约订单
 * */
public class OrderSignAllFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by OrderSignAllFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.fm_order_sign_all_rv)
    RecyclerView mRecyclerView;

    /**
     * loadOrders posts userId, statusEnum, pageNum and a page size of 15 to this endpoint.
     */
    private String listUrl = "https://center.example/app3.0.0/app/order/getTaskOrderListByUserId.do";    //消费者全部接单
    private String urgeUrl = "https://center.example/app3.0.0/app/order/providerUrgeConfirm.do";      //催促放款
    private String confirmRefundUrl = "https://center.example/app3.0.0/app/order/providerConfirmRefund.do";  //退款的同意退款
    private String cancelUrl = "https://center.example/app3.0.0/app/taskMe/cancelMyTaskOrder.do";      //取消接单

    /**
     * One-based page index sent with each list request; onRefresh resets it to 1 and
     * onLoadMoreRequested increments it only while fewer than total rows are loaded.
     */
    private int pageNum = 1;
    /**
     * Read by appendOrders to tell a next page (append) from a first page (replace);
     * onLoadMoreRequested sets it true and onRefresh sets it false.
     */
    private boolean isLoadMore = false;
    /**
     * Comes from newInstance and is forwarded to EvaluationActivity as the "code" extra.
     */
    private String code;
    /**
     * Status filter sent with every list request; OrderSignFragment creates one instance each for
     * "100" through "103".
     */
    private String statusEnum;
    private OrderReceiveAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the same rows as the adapter data, because appendOrders and the row-action callbacks
     * change both together; row taps index into it.
     */
    private List<OrderReceiveBean> list = new ArrayList<>();    //订单列表数据
    /**
     * Row picked by the last button tap; showMoreMenu, confirmCancelOrder, the price dialog and
     * the refund callbacks all read it.
     */
    private OrderReceiveBean orderBean;
    /**
     * Adapter position of orderBean, used to update that one row after a refund reply.
     */
    private int selectedPosition = 0;

    /**
     * Adapter row count recorded after the last non-empty page. onLoadMoreRequested compares the
     * adapter size against total.
     */
    private int dataSize;
    /**
     * Total row count from the latest page reply; it is 0 until the first reply, so a load-more
     * request before then ends load-more instead of asking for a page.
     */
    private int total;

    private String[] cancelReasons;


    public OrderSignAllFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle keeps code and statusEnum, so onCreate can read them again when the
     * system recreates the fragment.
     */
    public static OrderSignAllFragment newInstance(String code, String statusEnum) {
        OrderSignAllFragment fragment = new OrderSignAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("statusEnum", statusEnum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString("code");
            statusEnum = getArguments().getString("statusEnum");
        }
        // Registered here and unregistered in onDestroy, so refreshPage receives NewsEvent posts
        // between those two callbacks.
        EventBus.getDefault().register(this);

    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_order_sign_all, container, false);
    }

    /**
     * The list reloads from the first page every time the tab becomes visible and not hidden,
     * besides the load started in initViews.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is null until the view exists, so a visibility change that arrives before
        // initViews starts no request.
        if (isVisibleToUser && !hidden && refreshLayout != null) {
            onRefresh();
        }
    }

    @Override
    protected void initViews() {
        cancelReasons = new String[]{"双方协商一致", "对方要求取消", "不想要这个人", "不取消订单"};

        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new OrderReceiveAdapter(list);
        // Makes this fragment the load-more listener, so the adapter calls onLoadMoreRequested
        // when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0F));

        // A single touch listener handles taps on whole rows and taps on the buttons inside a row.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while list is empty, for example right after onRefresh has cleared
                // it and before the reply arrives.
                if (list.size() > 0) {
                    OrderReceiveBean bean = list.get(position);
                    Intent intent = new Intent(context, YueProjectOrderActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.putExtra("order_sign", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.size() > 0) {
                    // Stored in fields because the dialogs and network callbacks opened below run
                    // later and read these fields rather than the tap arguments.
                    orderBean = list.get(position);
                    selectedPosition = position;
                    int refuseType = -1; //拒绝，取消，更多，私信，0更多  1私信  2拒绝 3取消
                    // Each button's action depends on its current label text as well as its id, so
                    // one view id can start different actions.
                    switch (view.getId()) {
                        case R.id.item_fm_order_sign_tv_more:
                            showMoreMenu();
                            break;
                        case R.id.item_fm_order_sign_tv_chat:
                            // Calling findViewById on the tapped view with that view's own id
                            // returns the view itself.
                            TextView chatView = view.findViewById(R.id.item_fm_order_sign_tv_chat);
                            String type = chatView.getText().toString();
                            if (type.equals("私信")) { //--跳到会话
                                String profileId = orderBean.getInfoCustomerId();
                                String nickName = orderBean.getNickName();
                                startChat(profileId, nickName);
                            } else if (type.equals("更多")) {
                                showMoreMenu();
                            }
                            break;
                        case R.id.item_fm_order_sign_tv_refuse:
                            TextView refuseView = view.findViewById(R.id.item_fm_order_sign_tv_refuse);
                            String str = refuseView.getText().toString();
                            // The label is first mapped to refuseType and then dispatched; a label
                            // that matches none leaves -1 and nothing happens. Example: the label
                            // "取消" gives 3, which opens the cancel confirmation.
                            switch (str) {
                                case "取消":
                                    refuseType = 3;
                                    break;
                                case "拒绝":
                                    refuseType = 2;
                                    break;
                                case "更多":
                                    refuseType = 0;
                                    break;
                                case "私信":
                                    refuseType = 1;
                                    break;
                            }
                            switch (refuseType) {
                                case 0: //更多
                                    showMoreMenu();
                                    break;
                                case 1: //私信
                                    String profileId = orderBean.getInfoCustomerId();
                                    String nickName = orderBean.getNickName();
                                    startChat(profileId, nickName);
                                    break;
                                case 2: //拒绝
                                    refuseRefund(orderBean.getOrderId(), orderBean.getOrderCustomerId());
                                    break;
                                case 3: //取消接单
                                    confirmCancelOrder();
                                    break;
                            }
                            break;
                        case R.id.item_fm_order_sign_tv_agree_refund:
                            TextView agreeView = view.findViewById(R.id.item_fm_order_sign_tv_agree_refund);
                            String agree = agreeView.getText().toString();
                            switch (agree) {
                                case "改价":
                                    // The input view is inflated again on every "改价" tap, and this
                                    // replaces priceInput, so the confirm listener reads the field
                                    // inside the dialog now shown.
                                    dialogView = createPriceInputView();
                                    // If the view already has a parent, all children of that
                                    // parent are removed so the view can be placed in the new
                                    // dialog.
                                    ViewGroup viewGroup = (ViewGroup) dialogView.getParent();
                                    if (viewGroup != null) {
                                        viewGroup.removeAllViews();
                                    }
                                    AlertDialogUtils.showDoubleButtonInputDialog(context, "请输入价格", "\n*每张订单每天只能修改一次价格", dialogView, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // An empty entry sends no request; in every case the
                                            // field is cleared and the soft keyboard is hidden.
                                            String price = priceInput.getText().toString().trim();
                                            if (!TextUtils.isEmpty(price)) {
                                                changePrice(price, orderBean.getOrderId());
                                            }
                                            priceInput.setText("");
                                            CommonUtils.hideSoftInput(context, dialogView);
                                        }
                                    });
                                    break;
                                case "同意":
                                    // Sends the backAmount stored in the row's bean; on success
                                    // the callback gives the row status 110.
                                    agreeRefund(orderBean.getOrderId(), orderBean.getOrderCustomerId(), orderBean.getBackAmount());
                                    break;
                                case "催促放款":
                                    AlertDialogUtils.showDoubleButtonDialog(context, "*每张订单每天仅可催促对方一次", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            urgeOrder(orderBean.getOrderId());
                                        }
                                    });
                                    break;
                                case "私信":
                                    String profileId = orderBean.getInfoCustomerId();
                                    String nickName = orderBean.getNickName();
                                    startChat(profileId, nickName);
                                    break;
                                case "评价":
                                    Intent intent = new Intent(context, EvaluationActivity.class);
                                    // EvaluationActivity receives the order id, this fragment's
                                    // code and the row's infoCustomerId as otherUserId.
                                    intent.putExtra("isEvaluation", true);
                                    intent.putExtra("orderId", orderBean.getOrderId());
                                    intent.putExtra("code", code);
                                    intent.putExtra("otherUserId", orderBean.getInfoCustomerId());
                                    startActivity(intent);
                                    break;
                            }
                            break;
                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // First load of the list; later loads come from onRefresh and onLoadMoreRequested.
        beginRefresh();
    }

    /**
     * Both are set by createPriceInputView and read by the confirm listener of the price dialog.
     */
    private EditText priceInput;
    private View dialogView;

    /**
     * Inflates the price layout with no parent and makes CashierInputFilter the field's only
     * filter, because setFilters replaces any filters the layout set.
     */
    private View createPriceInputView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        priceInput = (EditText) view.findViewById(R.id.dialog_input_et_price);
        CashierInputFilter filter = new CashierInputFilter();
        InputFilter[] filters = {filter};
        priceInput.setFilters(filters);
        return view;
    }

    //改价
    private void changePrice(String salary, String taskOrderId) {
        // Posts kssoId with the order id and the new salary; the reply body goes to
        // handleSalaryResult as a plain string.
        PostRequest postRequest = (PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://center.example/app3.0.0/app/ServiceMe/changeOrderSalary.do")
                .params("kssoid", kssoId, new boolean[0]))
                .params("taskOrderId", taskOrderId, new boolean[0]))
                .params("salary", salary, new boolean[0]);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String result = response.body();
                handleSalaryResult(result);
            }
        });
    }

    /**
     * On 200 it shows message and reloads from the first page. On 201 it shows
     * the data text, and on any other code it shows message. Malformed JSON or a missing key only
     * prints the stack trace.
     */
    private void handleSalaryResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int statusCode = jsonObject.getInt("statusCode");
            if (statusCode == 200) {
                String msg = jsonObject.getString("message");
                ToastUtil.showToast(msg);
                onRefresh();
            } else if (statusCode == 201) {
                String data = jsonObject.getString("data");
                ToastUtil.showToast(data);
            } else {
                ToastUtil.showToast(jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //催单
    private void urgeOrder(String orderId) {

        // Posts the order id and kssoId; the reply body is parsed by handleUrgeResponse.
        PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(urgeUrl)
                .params("orderId", orderId, new boolean[0]))
                .params("kssoid", kssoId, new boolean[0]);

        postRequest.execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String result = response.body();
                handleUrgeResponse(result);
            }
        });
    }

    private void handleUrgeResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int statusCode = jsonObject.getInt("statusCode");
            // data is read with optString, so a reply without data still reaches the status check.
            String data = jsonObject.optString("data");
            // Codes 200 and 201 both show the server's data text, which is empty when data is
            // absent; any other code shows a fixed failure text.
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

    //更多：投诉
    private void showMoreMenu() {
        // Builds a one-item action sheet whose item opens FeedBackActivity for orderBean with type
        // "order", typeEnum "304" and isDemandManager set.
        new ActionSheetBuilder(context)
                .addSheetItem("投诉", R.color.font_black_deep, new ActionSheetListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(context, FeedBackActivity.class);
                        intent.putExtra("orderId", orderBean.getOrderId());
                        intent.putExtra("type", "order");
                        intent.putExtra("typeEnum", "304");
                        intent.putExtra("isDemandManager", true);
                        startActivity(intent);
                    }
                })
                .create().show();
    }

    //取消
    private void confirmCancelOrder() {
        // Only the confirm listener is given; it reads orderBean when the button is pressed, not
        // when the dialog opens.
        AlertDialogUtils.showDoubleButtonDialog(context, "是否要取消接单？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(orderBean.getOrderId());
            }
        });
    }

    private void cancelOrder(String taskOrderId) {
        // Copied before the request is sent, so a later row tap that overwrites orderBean and
        // selectedPosition does not change which row this reply updates.
        final OrderReceiveBean cancelBean = orderBean;
        final int cancelPosition = selectedPosition;

        ((PostRequest) OkGo.post(cancelUrl)
                .params("taskOrderId", taskOrderId, new boolean[0]))
                .execute(new JsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<XTResponse<String>> response) {
                        // The row gets a new status locally instead of a reload. list and adapter
                        // are updated at the position taken when the request was sent.
                        ToastUtil.showToast("已取消订单！");
                        cancelBean.setStatusEnum(108);
                        list.set(cancelPosition, cancelBean);
                        adapter.notifyItemChanged(cancelPosition);
                    }
                });
    }

    //私信：跳到会话
    private void startChat(String profileId, String nickName) {
        CommonUtils.goConversation(context, profileId, nickName);
    }


    //拒绝退款
    private void refuseRefund(String orderId, String userId) {
        ((PostRequest) ((PostRequest) OkGo.post("https://center.example/app3.0.0/app/order/projectRefuseRefund.do")
                .params("orderId", orderId, new boolean[0]))
                .params("userId", userId, new boolean[0]))
                .execute(new DialogJsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<XTResponse<String>> response) {
                        ToastUtil.showToast("已拒绝退款！");
                        // Unlike cancelOrder, this reads orderBean and selectedPosition when the
                        // reply arrives, so they refer to the row tapped last at that moment.
                        orderBean.setStatusEnum(109);
                        list.set(selectedPosition, orderBean);
                        adapter.notifyItemChanged(selectedPosition);
                    }
                });
    }

    //同意退款
    private void agreeRefund(final String orderId, final String userId, final String backAmount) {

        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(confirmRefundUrl)
                .params("orderId", orderId, new boolean[0]))
                .params("userId", userId, new boolean[0]))
                .params("backAmount", backAmount, new boolean[0]))
                .execute(new DialogJsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<XTResponse<String>> response) {
                        ToastUtil.showToast("同意退款成功！");
                        // Reads orderBean and selectedPosition when the reply arrives, as
                        // refuseRefund does, and sets that row's status to 110.
                        orderBean.setStatusEnum(110);
                        list.set(selectedPosition, orderBean);
                        adapter.notifyItemChanged(selectedPosition);
                    }
                });
    }

    /**
     * Runs on the posting thread with priority 99, so it gets a NewsEvent before lower-priority
     * subscribers on that thread; only the message "refresh" reloads, and only while this tab is
     * visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 99)
    public void refreshPage(NewsEvent event) {
        if (TextUtils.equals(event.getMsg(), "refresh")) {
            if (getUserVisibleHint()) {
                onRefresh();
            }
        }
    }

    private String filterKeyword = "";

    /**
     * Shows the spinner at once and runs loadOrders after AppConstants.refreshDelay; posting on
     * refreshLayout runs it on the main thread.
     */
    private void beginRefresh() {
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrders();
            }
        }, AppConstants.refreshDelay);
    }

    /**
     * pageNum and isLoadMore must be set before this call, because the request sends pageNum and
     * the reply handling reads isLoadMore.
     */
    private void loadOrders() {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(listUrl).params("userId", userId, new boolean[0])).
                params("statusEnum", statusEnum, new boolean[0])).
                params("pageNum", pageNum, new boolean[0])).
                params("pageSize", 15, new boolean[0]))
                .execute(new JsonCallback<XTResponse<XTDataBean<OrderReceiveBean>>>(context) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<XTResponse<XTDataBean<OrderReceiveBean>>> response) {

                        // appendOrders runs before total is stored; onLoadMoreRequested later
                        // compares that total with the adapter size.
                        List<OrderReceiveBean> orderList = response.body().data.getPageDataList();
                        appendOrders(orderList);
                        total = response.body().data.getXTPagerBean().getTotal();

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<XTResponse<XTDataBean<OrderReceiveBean>>> response) {
                        // On failure the spinner stops and the empty view is set; list and adapter
                        // data keep their rows.
                        super.onError(response);
                        refreshLayout.setRefreshing(false);
                        adapter.setEmptyView(R.layout.layout_no_data);
                    }
                });
    }

    /**
     * An empty page shows the empty view; on a refresh it also empties list and adapter, on a
     * load-more it leaves them untouched and ends the footer. A refresh replaces list and adapter data with this page
     * alone and drops footers. A load-more appends the page and
     * ends the loading state. The spinner stops in every case. Example: after one refresh and one
     * load-more of 15 rows each, dataSize is 30.
     */
    private void appendOrders(List<OrderReceiveBean> orderList) {
        // Only a first page clears list; a load-more keeps the earlier rows.
        if (!isLoadMore) {
            list.clear();
        }
        if (orderList.size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data);
            if (!isLoadMore) {
                // Passing the empty page list to the adapter empties its data, so the empty view
                // is shown.
                adapter.setNewData(orderList);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            list.addAll(orderList);
            if (list.size() == 0) {
                adapter.setEmptyView(R.layout.layout_no_data);
            } else {
                if (isLoadMore) {
                    adapter.addData(orderList);
                    adapter.loadMoreComplete();
                } else {
                    // Removes footers and replaces the data; disableLoadMoreIfNotFullPage turns
                    // load-more off when the rows do not fill the screen.
                    adapter.removeAllFooterView();
                    adapter.setNewData(orderList);
                    adapter.disableLoadMoreIfNotFullPage();
                }
                dataSize = adapter.getData().size();
            }
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Clears rows, goes back to page 1 and marks the next reply as a replacement before the
        // delayed load; adapter data stays until that reply arrives.
        list.clear();
        pageNum = 1;
        isLoadMore = false;
        beginRefresh();
    }

    @Override
    public void onLoadMoreRequested() {

        // After AppConstants.loadMoreDelay, the next page is requested only if the adapter holds
        // fewer rows than total. Otherwise load-more is ended.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with total 40 and 30 rows loaded, page 3 is requested; with 45 of 45
                // loaded, load-more is ended.
                int curSize = adapter.getData().size();
                if (curSize < total) {
                    pageNum++;
                    isLoadMore = true;
                    loadOrders();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.loadMoreDelay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
