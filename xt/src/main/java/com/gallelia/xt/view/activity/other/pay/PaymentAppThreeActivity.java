/*
 * Shows a payment screen that either completes a voucher exchange at once or fetches order info
 * and runs an Alipay payment. initView reads tradeNo, payPrice and the voucher type from the
 * intent extras. Tapping the Alipay row posts tradeNo to recordUrl, and handlePayResponse parses
 * the reply and starts payV2 on a worker thread. payResultHandler then receives the result map on
 * the main thread. The voucher type or status 9000 reveals the completion panel, and onBackPressed
 * later reads its visibility to decide whether to report result 300 and post a refresh event.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogStringCallback;
import com.gallelia.xt.entity.StringResponse;
import com.gallelia.xt.entity.pay.PayResult;
import com.gallelia.xt.util.GsonUtil;
import com.gallelia.xt.util.TimeUtils;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * TypeName: 代金券兑换
 */
public class PaymentAppThreeActivity extends BaseActivity {
    /**
     * 支付宝
     */
    @BindView(R.id.at_payment_app_stv_alipay)
    SuperTextView mAtPaymentAppStvAlipay;
    @BindView(R.id.at_pay_complete_tv_complete)
    TextView mAtPayCompleteTvComplete;
    @BindView(R.id.at_pay_complete_stv_time)
    SuperTextView stvTime;
    @BindView(R.id.at_pay_complete_stv_number)
    SuperTextView stvNumber;
    @BindView(R.id.at_pay_complete_stv_method)
    SuperTextView stvMethod;
    @BindView(R.id.at_pay_complete_stv_price)
    SuperTextView stvPrice;
    @BindView(R.id.at_pay_complete_btn)
    Button mAtPayCompleteBtn;
    /**
     * Written by initView and payResultHandler, and read by onBackPressed.
     */
    @BindView(R.id.at_payment_app_rl)
    RelativeLayout mAtPaymentAppRl;

    /**
     * Read only in the non-voucher branch of initView().
     */
    private String recordUrl;
    /**
     * Sent as out_trade_no and shown in the number row. It stays null if the bundle lacks it.
     */
    private String tradeNo;
    /**
     * Kept as the string extra, so the price row shows it exactly as passed, and an absent extra
     * concatenates as "￥null".
     */
    private String payPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_app_three);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.method_of_pay);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tradeNo = bundle.getString("tradeNo");
            payPrice = bundle.getString("payPrice");
            // getInt returns 0 when the key is absent, which takes the Alipay branch.
            int voucherType = bundle.getInt("voucherType");
            // Type 100 shows the completion panel straight away with the method "代金券". No payment
            // request is made.
            if (voucherType == 100) {
                hideToolbar();
                mAtPaymentAppRl.setVisibility(View.VISIBLE);
                stvTime.setRightString(TimeUtils.getTime(System.currentTimeMillis()));
                stvNumber.setRightString(tradeNo);
                stvMethod.setRightString("代金券");
                // Because payPrice is a String here, "12.50" shows as "￥12.50" with no number
                // formatting.
                String price = "￥" + payPrice;
                stvPrice.setRightString(price);
            } else {
                recordUrl = bundle.getString("recordUrl");
            }
        }
    }

    /**
     * One handler for both views, told apart by view id.
     */
    @OnClick({R.id.at_payment_app_stv_alipay, R.id.at_pay_complete_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.at_payment_app_stv_alipay:
                requestPayInfo();
                break;
            case R.id.at_pay_complete_btn:
                // Routed through onBackPressed() so the button and the back key report the same
                // result and event.
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The visible completion panel is the only marker of a finished payment. Either the
        // voucher branch or Alipay status 9000 sets it. setResult has to run before
        // super.onBackPressed() finishes the activity, or the caller does not get 300.
        if (mAtPaymentAppRl.getVisibility() == View.VISIBLE) {
            setResult(300);
            EventBus.getDefault().post("refresh_record_order");
        }
        super.onBackPressed();
    }

    private void requestPayInfo() {
        // Sends tradeNo and kssoId as form parameters. Only onSuccess is overridden, so the raw
        // body goes straight to handlePayResponse.
        OkGo.<String>post(recordUrl)                   // 请求方式和请求url
                .params("out_trade_no", tradeNo)//传递的参数
                .params("kssoid", kssoId)//传递的参数
                .execute(new DialogStringCallback(this, "正在获取支付信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        handlePayResponse(body);
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1 is the only code sent, by the payment runnable, and msg.obj then holds the Map
                // returned by payV2.
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String resultMemo = payResult.getMemo();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Fills the same rows as the voucher branch of initView, with the Alipay
                        // label, so onBackPressed handles both outcomes the same way.
                        hideToolbar();
                        mAtPaymentAppRl.setVisibility(View.VISIBLE);
                        stvTime.setRightString(TimeUtils.getTime(System.currentTimeMillis()));
                        stvNumber.setRightString(tradeNo);
                        stvMethod.setRightString("支付宝");
                        String price = "￥" + payPrice;
                        stvPrice.setRightString(price);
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

    private void handlePayResponse(String body) {
        // Maps the JSON body onto StringResponse, whose data field carries the order string handed
        // to payV2.
        StringResponse response = GsonUtil.GsonToBean(body, StringResponse.class);
        // A payment starts only on status 200 with non-null data. Any other response starts
        // nothing.
        if (response.getStatusCode() == 200) {
            String orderInfo = response.getData();
            if (orderInfo != null) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // orderInfo is never reassigned, so the anonymous Runnable can read it
                        // from the enclosing method.
                        String orderParam = orderInfo;
                        // payV2 blocks until the Alipay flow returns, so it runs on its own thread
                        // and hands the result map back through the handler.
                        PayTask alipay = new PayTask(PaymentAppThreeActivity.this);
                        Map<String, String> result = alipay.payV2(orderParam, true);

                        // what is set to 1 to match the only case payResultHandler acts on, and
                        // the result map rides along as obj.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        payResultHandler.sendMessage(msg);
                    }
                };
                // Started once for each successful response. The thread ends after payV2 returns
                // and the message is sent.
                new Thread(payRunnable).start();
            }
        }
    }
}
