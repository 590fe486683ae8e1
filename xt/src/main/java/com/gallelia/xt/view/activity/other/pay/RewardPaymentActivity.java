/*
 * Lets the user pick a payment method for a reward or video purchase and runs the Alipay path. A
 * click posts the orderId from the intent to a server, and the returned order string goes to the
 * Alipay SDK on a worker thread. The SDK's result map comes back to the main thread through
 * payResultHandler. Success shows a PaymentDialogFragment and closes the screen, while cancel,
 * failure and other statuses show a toast. onActivityResult handles a separate result path keyed
 * by resultCode 200 or a pay_result extra.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.pay.PayResult;
import com.gallelia.xt.music.PaymentDialogFragment;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Map;

/**
 * 打赏、购买视频时的支付类型界面
 *
 */

public class RewardPaymentActivity extends BaseActivity {
    @BindView(R.id.at_about_tv_pay_balance)
    SuperTextView stvBalance;
    @BindView(R.id.at_about_tv_pay_union)
    SuperTextView stvUnion;
    /**
     * Set in initView from the intent and sent as out_trade_no; it is null if the extra is
     * missing.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_payment);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.method_of_pay);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initData() {

    }

    /**
     * Three ids are bound here, but only the Alipay id starts a request.
     */
    @OnClick({R.id.at_about_tv_pay_balance, R.id.at_about_tv_pay_alipay, R.id.at_about_tv_pay_wechat})
    void payOnClick(View view) {
        switch (view.getId()) {
            case R.id.at_about_tv_pay_alipay:
                requestAlipayPayment();
                break;
            default:
                break;
        }
    }

    /**
     * 支付打赏购买视频获取支付宝支付信息
     */
    private void requestAlipayPayment() {
        // JsonCallback is built with this activity; onSuccess takes the data string from the body
        // as the order info handed to the SDK.
        OkGo.<XTResponse<String>>post("https://pay.example/thirdPay/appAliPayDownload/index")                   // 请求方式和请求url
                .params("out_trade_no", orderId)//传递的参数
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        String orderInfo = response.body().data;
                        LogUtil.E("-----》》" + orderInfo);
                        startAlipayThread(orderInfo);
                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than the main
     * one.
     */
    private void startAlipayThread(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String orderParam = orderInfo;
                PayTask alipay = new PayTask(RewardPaymentActivity.this);
                Map<String, String> result = alipay.payV2(orderParam, true);

                // The result map travels as msg.obj with what = 1, the only value the handler acts
                // on; sending through the Handler moves it back to the main thread, where toasts
                // and dialogs can be shown.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String resultMemo = payResult.getMemo();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The dialog is shown through this activity's fragment manager just before
                        // finish closes the screen.
                        showPayResultDialog(1);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast("取消支付");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtil.showToast("支付失败，可能是未安装支付宝客户端");
                    } else {
                        // 其他支付结果都不会是支付成功
                        ToastUtil.showToast(resultMemo);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows PaymentDialogFragment created with false under the tag buyDialogFragment.
     */
    private void showPayResultDialog(int resultCode) {
        PaymentDialogFragment.newInstance(false)
                .show(getSupportFragmentManager(), "buyDialogFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 200 is checked before data, so it takes precedence even when a pay_result
        // extra is also present.
        if (resultCode == 200) {
            showPayResultDialog(4);
            finish();
        } else if (data != null) {
            Bundle extras = data.getExtras();
            String resultStr = extras.getString("pay_result");
            // Values are matched case-insensitively, so SUCCESS and success behave alike; a
            // missing pay_result extra does nothing.
            if (resultStr != null) {
                String msg = "";
                if (resultStr.equalsIgnoreCase("success")) {
                    showPayResultDialog(3);
                    finish();
                } else if (resultStr.equalsIgnoreCase("fail")) {
                    msg = "支付失败";
                } else if (resultStr.equalsIgnoreCase("cancel")) {
                    msg = "取消支付";
                }
                ToastUtil.showToast(msg);
            }
        }
    }
}
