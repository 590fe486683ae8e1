/*
 * Runs the screen for paying out part of an order's amount to the other customer. A loading state
 * shows first. initView disables the pay button, adds the top-right help link, sets up the amount
 * field and reads the order id and event flag. initData then loads the order's customer and amount
 * details, which set customerId and the payout ceiling maxPayPrice. Typing an amount enables the
 * button. goPayment checks the amount against the ceiling, a confirmation dialog leads to
 * submitPayment, and a non-dismissable success dialog posts a refresh event before closing.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.confirmpay.ConfirmPayInfoBean;
import com.gallelia.xt.entity.cooper.ServiceEvent;
import com.gallelia.xt.entity.order.NewsEvent;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.filter.CashierInputFilter;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：确认放款页面
 */
public class ConfirmPaymentActivity extends BaseActivity {

    @BindView(R.id.at_confirm_iv_head)
    ImageView ivHead;
    @BindView(R.id.at_confirm_tv_name)
    TextView tvName;
    @BindView(R.id.at_confirm_tv_phone)
    TextView tvPhone;
    @BindView(R.id.at_confirm_tv_not_price)
    TextView tvNotPrice;
    @BindView(R.id.at_confirm_tv_all_price)
    SuperTextView tvAllPrice;
    @BindView(R.id.at_confirm_tv_already_price)
    SuperTextView tvAlreadyPrice;
    @BindView(R.id.at_confirm_et_price)
    EditText etPrice;
    @BindView(R.id.at_confirm_et_explain)
    EditText etExplain;
    @BindView(R.id.at_confirm_btn_payment)
    Button btnPayment;
    @BindView(R.id.at_confirm_sv)
    ScrollView mScrollView;

    /**
     * Null until the order details load. It is sent as "getCustomerId" and passed to the home page
     * screen.
     */
    private String customerId;
    private String customerName;
    private String orderId;
    private String eventFlag;
    /**
     * A running scroll position kept across layout passes while the keyboard is up, and reset to 0
     * when it goes down.
     */
    private int scrollOffset = 0;
    /**
     * Null until the details response includes amount info; while it is null, goPayment refuses to
     * continue.
     */
    private BigDecimal maxPayPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment);

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }


    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The loading state stays until loadOrderInfo reports success or error.
        statusView.showLoading();
    }


    @Override
    protected void initView() {
        setTitleRes(R.string.title_confirm);
        // The button starts disabled; only the text watcher in initPriceInput enables it.
        disablePayButton();
        initDescriptionButton();
        initPriceInput();

        orderId = getIntent().getStringExtra("orderId");
        eventFlag = getIntent().getStringExtra("eventFlag");
        initKeyboardListener();
    }


    @Override
    protected void initData() {
        loadOrderInfo();
    }

    /**
     * 加载订单可放款信息
     */
    private void loadOrderInfo() {

        OkGo.<XTResponse<ConfirmPayInfoBean>>post("https://center.service.example/ixtApp3.0.0/app/serviceDevidePrepament/getOrderInfo.do")
                .params("orderId", orderId)
                .execute(new JsonCallback<XTResponse<ConfirmPayInfoBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<ConfirmPayInfoBean>> response) {

                        // Either part of the response may be missing and is then skipped. The
                        // content view is shown even when data is null, leaving the views at their
                        // layout defaults and maxPayPrice null.
                        ConfirmPayInfoBean result = response.body().data;
                        if (result != null) {

                            if (result.getCustomerInfo() != null) {
                                showCustomerInfo(result.getCustomerInfo());
                            }

                            if (result.getDevideInfo() != null) {
                                showPriceInfo(result.getDevideInfo());
                            }
                        }

                        statusView.showContent();
                    }

                    @Override
                    public void onError(Response<XTResponse<ConfirmPayInfoBean>> response) {
                        super.onError(response);

                        // On failure the error state replaces the loading state, and maxPayPrice
                        // stays null.
                        statusView.showError();
                    }
                });
    }

    /**
     * 展示放款信息
     */
    private void showPriceInfo(ConfirmPayInfoBean.DevideInfoBean bean) {

        // The three amounts are shown with a ￥ prefix. The not-yet-paid amount also becomes
        // maxPayPrice, so it must parse as a decimal string.
        String notMadePrice = "￥"+bean.getNotMadePrice();
        String orderTotalPrice = "￥"+bean.getOrderTotalPrice();
        String hasMadePrice = "￥"+bean.getHasMadePrice();

        tvNotPrice.setText(notMadePrice);
        tvAllPrice.setRightString(orderTotalPrice);
        tvAlreadyPrice.setRightString(hasMadePrice);

        //最多可放款价格
        maxPayPrice = new BigDecimal(bean.getNotMadePrice());
    }

    /**
     * 展示客户信息
     */
    private void showCustomerInfo(ConfirmPayInfoBean.CustomerInfoBean bean) {

        GlideImgManager.loadRoundCornerHead(this, bean.getHeadPicFilePath(), ivHead);
        // Name and id are kept for goIntent and submitPayment.
        customerId = bean.getId();
        customerName = bean.getNickName();
        tvName.setText(customerName);
        tvPhone.setText(bean.getLoginPhone());
    }

    /**
     * 初始化放款说明 button
     */
    private void initDescriptionButton() {
        rightText.setText("放款说明");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The page address is handed to WebActivity under the key "webPageUrl".
                bundle.putString("webPageUrl", "https://m.service.example/p/load-description.html");
                launchActivity(WebActivity.class, bundle);
            }
        });
    }

    /**
     * 对金额输入进行控制
     */
    private void initPriceInput() {
        //对输入的金额进行限制
        etPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        //输入金额不为空时，放款按钮可点
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button; the value itself is checked only in
                // goPayment.
                if (s.length() > 0) {
                    enablePayButton();
                } else {
                    disablePayButton();
                }
            }
        });
    }

    @OnClick(R.id.at_confirm_btn_payment)
    void goPayment() {
        // The button is enabled only while this field has text, so price is not empty here. It is
        // not trimmed before parsing.
        String price = etPrice.getText().toString();
        String explain = etExplain.getText().toString();

        final BigDecimal myPayPrice = new BigDecimal(price);

        if (maxPayPrice == null) {
            ToastUtil.showToast("放款失败");
            return;
        }
        // With a ceiling of 500.00, entering 600 is rejected, while 500 is accepted.
        if (myPayPrice.compareTo(maxPayPrice) == 1) {
            ToastUtil.showToast("本次放款金额不能大于可放款金额！");
            return;
        }
        // Zero amounts such as "0" or "0.00" are rejected here.
        if (myPayPrice.doubleValue() <= 0) {
            ToastUtil.showToast("本次放款金额必须大于0！");
            return;
        }
        // The amount is sent in BigDecimal's own string form without padding, so "50.5" goes out
        // as "50.5".
        showPaymentConfirm(myPayPrice.toString(), explain);
    }

    private void showPaymentConfirm(final String price, final String explain) {
        // Only the positive button proceeds to submitPayment; dismissing the dialog does nothing.
        AlertDialogUtils.showDoubleButtonDialog(this, "特别提醒", "放款金额：￥" + price + "，放款后不支持退款，您确定放款？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitPayment(price, explain);
            }
        });
    }

    /**
     * 提交放款/提交订单
     */
    private void submitPayment(final String price, final String explain) {

        // The remark may be empty. Success only opens the final dialog; closing the screen waits
        // for its button.
        OkGo.<XTResponse<String>>post("https://center.service.example/ixtApp3.0.0/app/serviceDevidePrepament/submitOrder.do")
                .params("orderId", orderId)
                .params("price", price)
                .params("remark", explain)
                .params("getCustomerId", customerId)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        showSubmitSuccessDialog();
                    }

                });
    }

    private void showSubmitSuccessDialog() {

        // setCancelable(false) plus the key listener below mean the dialog can only be left
        // through its button. That guarantees the refresh event is posted before finish.
        new AlertDialog.Builder(this)
                .setMessage("放款申请已提交，平台将在3个工作日内完成审核，并将款项打至对方账户余额中！")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both branches send code 103; eventFlag decides only the event type.
                        if (eventFlag != null && eventFlag.equals("serviceEvent")){
                            EventBus.getDefault().post(new ServiceEvent("service_refresh",103));
                        }else {
                            EventBus.getDefault().post(new NewsEvent("refresh", 103));
                        }

                        finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The first back press is consumed so the dialog stays open.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            return true;
                        }
                        return false;
                    }
                })
                .show();
    }

    @OnClick({R.id.at_confirm_rl_head, R.id.at_confirm_tv_record})
    void goIntent(View view) {
        // Only the two ids bound to this method reach it, so each case sets intent before
        // startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.at_confirm_rl_head://进头像
                intent = new Intent(this, HomePageActivity.class);
                // customerId and customerName are still null if the order details have not loaded.
                intent.putExtra("homeId", customerId);
                intent.putExtra("homeName", customerName);
                break;

            case R.id.at_confirm_tv_record://进入收款记录
                intent = new Intent(this, ConfirmPaymentRecordActivity.class);
                intent.putExtra("orderId", orderId);
                break;
        }

        startActivity(intent);
    }

    /**
     * Enabling also swaps text color and background, so the look matches the state.
     */
    private void enablePayButton() {
        btnPayment.setEnabled(true);
        btnPayment.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnPayment.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_seletot));
    }

    private void disablePayButton() {
        btnPayment.setEnabled(false);
        btnPayment.setTextColor(ContextCompat.getColor(this, R.color.btn_false_bg_text));
        btnPayment.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_reg_false));
    }

    /**
     * 监听软键盘弹起，滚动以露出说明输入框
     */
    private void initKeyboardListener() {
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visibleRect = new Rect();
                mScrollView.getWindowVisibleDisplayFrame(visibleRect);
                // The gap between the root height and the visible bottom counts as the keyboard
                // height. Over 150 px is treated as open: for example, root 1920 and visible
                // bottom 1100 gives 820.
                int heightDiff = mScrollView.getRootView().getHeight() - visibleRect.bottom;//键盘弹起后计算键盘高度
                if (heightDiff > 150) {
                    int[] location = new int[2];
                    etExplain.getLocationInWindow(location);
                    // s is how far the explain field's bottom edge sits below the visible area. A
                    // field bottom at 1300 with visible bottom 1100 gives s = 200, so the offset
                    // grows by 200. On later passes s shrinks toward 0 and the offset settles.
                    int s = (location[1] + etExplain.getHeight()) - visibleRect.bottom;

                    scrollOffset = s + scrollOffset;
                } else {
                    // With the keyboard closed, the view scrolls back to the top.
                    scrollOffset = 0;
                }
                mScrollView.scrollTo(0, scrollOffset);
            }
        });
    }
}
