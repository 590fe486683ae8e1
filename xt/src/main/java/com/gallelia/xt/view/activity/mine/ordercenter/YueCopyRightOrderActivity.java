package com.gallelia.xt.view.activity.mine.ordercenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.order.OrderDetailsDataBean;
import com.gallelia.xt.entity.order.OrderDetailsDataListBean;
import com.gallelia.xt.entity.order.OrderDetailsDataResultBean;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksRecordPayActivity;
import com.gallelia.xt.view.adapter.mine.OrderRecordAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 悦版权备案订单
 */
public class YueCopyRightOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.at_yue_record_order_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.at_yue_record_order_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.at_yue_record_order_tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.at_yue_record_order_ll)
    LinearLayout llOrderPay;

    private OrderRecordAdapter recordAdapter;
    /**
     * Read from the "orderId" extra; null when there are no extras, and sent as is to both
     * endpoints.
     */
    private String orderId;
    /**
     * Set from changeEnum 20 to 22 during a load; null until a load sets it, and passed on to the
     * pay screen.
     */
    private String recordTitle;  // 备案展示的标题
    /**
     * Taken from the record-info section on each load and passed to the pay screen.
     */
    private String musicworksHeadId;
    private int orderStatus; // 订单状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_copy_right_order);
        // Registers refreshPage; onDestroy unregisters behind an isRegistered check.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.order_details);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
        }

        // Starts with no data; showOrderItems either fills it or sets an empty view.
        recordAdapter = new OrderRecordAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(recordAdapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0.0F, 10.0F));

        // Calling onRefresh directly shows the spinner and runs the first load after the refresh
        // delay; the item listener is added right after, before any data arrives.
        onRefresh(); // 初始化数据
        setupItemClickListener();
    }

    // 刷新展示界面
    @Override
    public void onRefresh() {
        // Needed because a direct call, unlike a pull gesture, does not show the spinner by
        // itself.
        mSwipeRefreshLayout.setRefreshing(true);
        // The load runs on the main thread after AppConstants.REFRESH_DELAY milliseconds, so the
        // spinner is visible before the request starts.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrderInfo();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    // 获取订单详情
    private void loadOrderInfo() {
        // Tagged with this activity, unlike the cancel request, so OkGo can cancel it by that tag.
        OkGo.<XTResponse<OrderDetailsDataBean>>post(
                "https://api.example/app3.0.0/app/copyrightRecord/getCopyrightOrderInfo.do")
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<XTResponse<OrderDetailsDataBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<OrderDetailsDataBean>> response) {
                        List<OrderDetailsDataResultBean> result = response.body().data.getResult();
                        showOrderItems(result);
                    }

                    @Override
                    public void onError(Response<XTResponse<OrderDetailsDataBean>> response) {
                        super.onError(response);
                        // A failed load hides the pay bar and shows the no-data layout, the same
                        // result as an empty reply.
                        llOrderPay.setVisibility(View.GONE);
                        recordAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so the spinner stops
                        // either way.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    // 展示订单的详情
    private void showOrderItems(List<OrderDetailsDataResultBean> result) {
        // A null or empty list takes the else branch: rows are not replaced, the empty view is
        // shown and the pay bar is hidden.
        if (result != null && result.size() > 0) {
            recordAdapter.setNewData(result);

            // Each section is matched by its topFlag text; sections with other flags only show as
            // rows and set no field.
            for (int i = 0; i < result.size(); i++) {
                String topFlag = result.get(i).getTopFlag();
                OrderDetailsDataListBean dataListBean = result.get(i).getDataList();
                switch (topFlag) {
                    case "备案信息":
                        musicworksHeadId = dataListBean.getMusicworksHeadId();

                        // For example, changeEnum 21 sets recordTitle to "备案变更"; any other value
                        // leaves the previous title in place.
                        switch (dataListBean.getChangeEnum()) {
                            case 20:
                                recordTitle = "新建备案";
                                break;
                            case 21:
                                recordTitle = "备案变更";
                                break;
                            case 22:
                                recordTitle = "备案撤销";
                                break;
                        }
                        break;

                    case "订单信息":
                        orderStatus = dataListBean.getStatus();

                        // Only status 100 shows the pay bar; for an amount whose text is 99.00 the
                        // total reads "订单金额：￥99.00", label in deep black and amount in the theme
                        // colour, both at sp_13.
                        if (orderStatus == 100) {
                            llOrderPay.setVisibility(View.VISIBLE);

                            tvTotalprice.setText(SpannableBuilderUtils.create(this)
                                    .append("订单金额：", R.dimen.sp_13, R.color.font_black_deep)
                                    .append("￥" + dataListBean.getAmount().toString(), R.dimen.sp_13,
                                            R.color.login_theme)
                                    .build()
                            );
                        } else {
                            llOrderPay.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        } else {
            recordAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            llOrderPay.setVisibility(View.GONE);
        }
    }

    // 取消订单
    @OnClick(R.id.at_yue_record_order_tv_cancel)
    void onViewCancelClick() {
        // The cancel request goes out at once; no confirmation is asked here.
        cancelOrder();
    }

    // 跳转去支付订单
    @OnClick(R.id.at_yue_record_order_tv_pay)
    void onViewPayClick() {
        // recordTitle and musicworksHeadId come from the last successful load and are null if none
        // has finished yet.
        Bundle bundle = new Bundle();
        bundle.putString("recordTitle", recordTitle);
        bundle.putString("orderId", orderId);
        bundle.putString("musicworksHeadId", musicworksHeadId);
        launchActivity(MineMyWorksRecordPayActivity.class, bundle);
    }

    // 取消订单
    private void cancelOrder() {
        OkGo.<XTResponse<String>>post("https://api.example/app3.0.0/app/copyrightRecord/cancelOrder.do")
                .params("recordOrderId", orderId)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // After the toast, the string posted below reaches refreshPage, so the
                        // order reloads once the cancel succeeds; any other registered String
                        // subscribers also receive it.
                        ToastUtil.showToast("订单已取消");

                        // 键入刷新标记
                        EventBus.getDefault().post("refresh_record_order");
                    }
                });
    }

    // 条目内部控件的点击监听事件
    private void setupItemClickListener() {
        // Taps on the three info links inside a row each open a one-button dialog with fixed text;
        // taps on other child views do nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View
                    view, int position) {
                switch (view.getId()) {
                    case R.id.item_yue_order_record_tv_record_info: // 备案信息
                        AlertDialogUtils.showSingleButtonDialog(YueCopyRightOrderActivity.this,
                                "作品的备案详细信息。", null);
                        break;
                    case R.id.item_yue_order_record_tv_record_order_info: // 订单信息
                        AlertDialogUtils.showSingleButtonDialog(YueCopyRightOrderActivity.this,
                                "备案订单的详细信息。", null);
                        break;
                    case R.id.item_yue_order_record_tv_record_pay_info: // 支付信息
                        AlertDialogUtils.showSingleButtonDialog(YueCopyRightOrderActivity.this,
                                "备案订单的支付信息。", null);
                        break;
                }
            }
        });
    }

    // 接收关联刷新的标记
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshPage(String tag) {
        // POSTING mode runs this on the thread that posted the event; any String other than
        // "refresh_record_order" is ignored.
        if (TextUtils.equals(tag, "refresh_record_order")) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running when this activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
