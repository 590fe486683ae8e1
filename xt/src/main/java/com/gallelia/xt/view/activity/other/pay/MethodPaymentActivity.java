/*
 * Payment method picker that starts an Alipay, WeChat or UnionPay payment, or hands off to
 * BalancePayActivity to pay from the wallet balance. initView picks one of two modes from the
 * web_school_pay extra. Web-school mode posts the stored payJson plus openid to one set of
 * endpoints; the other mode posts body, task, order and fee fields to another set. Each server
 * reply is routed by its URL to a handler that launches the matching SDK. Alipay's outcome returns
 * through the Handler; UnionPay's and BalancePayActivity's return through onActivityResult. A
 * finishPage broadcast closes the screen.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.gallelia.xt.callback.DialogStringCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.PurseInfo;
import com.gallelia.xt.entity.StringResponse;
import com.gallelia.xt.entity.WechatPayBean;
import com.gallelia.xt.entity.pay.PayResult;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.GsonUtil;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.Map;

public class MethodPaymentActivity extends BaseActivity {

    @BindView(R.id.at_about_tv_pay_balance)
    SuperTextView stvBalance;

    /**
     * openId and payJson are filled only in web-school mode, while taskId, taskOrderId, orderCode,
     * fee and eventFlag are filled only in the other mode, so each stays null or 0 in the mode
     * that does not read it.
     */
    private String openId;
    private String body;
    private String taskId;
    private String orderCode;
    private String taskOrderId;
    /**
     * Amount in whole currency units as a double; payOnClick converts it differently for each
     * channel.
     */
    private double fee;
    private String eventFlag;

    private String payJson;
    /**
     * Set once in initView; the click branches use it to pick endpoints, and the success paths use
     * it to choose between returning result 87 and opening the completion page.
     */
    private boolean webSchoolPay;

    private IWXAPI wxApi;
    /**
     * Registered in initView and unregistered in onDestroy; its only effect is to finish this
     * screen on a finishPage broadcast.
     */
    private FinishPageReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_payment);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.method_of_pay);

        Intent intent = getIntent();
        body = intent.getStringExtra("body");
        // In web-school mode the balance row is hidden, so only the three external channels can be
        // picked and loadWalletBalance is never reached.
        webSchoolPay = intent.getBooleanExtra("web_school_pay", false);
        if (webSchoolPay) {
            openId = intent.getStringExtra("openid");
            payJson = intent.getStringExtra("payJson");
            stvBalance.setVisibility(View.GONE);
        } else {
            taskId = intent.getStringExtra("taskId");
            taskOrderId = intent.getStringExtra("taskOrderId");
            orderCode = intent.getStringExtra("orderCode");
            fee = intent.getDoubleExtra("fee", 0);
            eventFlag = intent.getStringExtra("eventFlag");
            stvBalance.setVisibility(View.VISIBLE);
        }

        // The same app id string is also set on every PayReq built in launchWechatPay.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        finishReceiver = new FinishPageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finishPage");
        // A finishPage broadcast sent from elsewhere in the app closes this screen through
        // FinishPageReceiver.
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.at_about_tv_pay_alipay, R.id.at_about_tv_pay_wechat, R.id.at_about_tv_pay_union, R.id.at_about_tv_pay_balance})
    void payOnClick(View view) {
        switch (view.getId()) {
            case R.id.at_about_tv_pay_alipay:
                if (webSchoolPay) {
                    requestPayParams("https://center.example/pay/appAlipay/APPPlayAlipayPay");
                } else {
                    // The int cast truncates the fee, for example 12.5 becomes 12, but
                    // requestPayment's onStart removes that fee parameter for this URL and sends
                    // the unconverted field as total_amount instead.
                    requestPayment("https://center.example/pay/appAlipay/pay", (int) this.fee);
                }
                break;
            case R.id.at_about_tv_pay_wechat:
                if (webSchoolPay) {
                    requestPayParams("https://center.example/pay/WxAppPay/APPPlayWxPay");
                } else {
                    // WeChat and UnionPay receive the fee in cents, e.g. 12.5 becomes 1250. The
                    // value is rounded to the nearest cent.
                    requestPayment("https://center.example/pay/WxAppPay/pay", (int) Math.round(fee * 100));
                }
                break;
            case R.id.at_about_tv_pay_union:
                if (webSchoolPay) {
                    requestPayParams("https://center.example/pay/unionpayPhonePay/PhonePlayPay");
                } else {
                    requestPayment("https://center.example/pay/unionpayPhonePay/pay", (int) Math.round(fee * 100));
                }
                break;
            case R.id.at_about_tv_pay_balance:
                loadWalletBalance();
                break;
        }
    }

    /**
     * Fetches the user's wallet list and compares the enabled balance of the first entry with fee.
     * For example, a balance of 10.00 against a fee of 12.5 shows the shortfall dialog and stops.
     * A balance of 20.00 continues into createOrder with the progress dialog still open. A null or
     * empty list shows a toast instead.
     */
    private void loadWalletBalance() {
        showProgressDialog("正在获取支付信息");
        OkGo.<XTResponse<List<PurseInfo>>>post("https://center.example/app3.0.0/app/customerWallet/getCustomerWalletInfo.do")
                .params("userId", userId)
                .execute(new JsonCallback<XTResponse<List<PurseInfo>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<List<PurseInfo>>> response) {
                        List<PurseInfo> purseInfos = response.body().data;
                        if (purseInfos != null && purseInfos.size() > 0) {
                            String price = purseInfos.get(0).getEnabledRMB();
                            // The balance arrives as a string and is parsed here, and only the
                            // first wallet in the list is considered.
                            if (Double.parseDouble(price) < fee) {
                                dismissProgressDialog();
                                String tempPrice = "您的可用余额为￥" + price + "，不足以支付该订单（￥" + fee + "），请选择其他方式支付.";
                                // The dialog's button adds no action of its own; the user stays on
                                // this screen to pick another channel.
                                AlertDialogUtils.showSingleButtonDialog(MethodPaymentActivity.this, tempPrice, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            } else {
                                // The progress dialog is left showing here; createOrder's success
                                // and error callbacks dismiss it.
                                createOrder();
                            }
                        } else {
                            ToastUtil.showToast("获取余额信息失败");
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<List<PurseInfo>>> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Creates a wallet pay order for taskOrderId, then opens BalancePayActivity with the returned
     * order id and fee under request code 100. BalancePayActivity's result 200 comes back through
     * onActivityResult, which opens the completion page with payName 4.
     */
    private void createOrder() {
        String url = "https://center.example/pay/wallet/supplyPay/postOrder";
        OkGo.<XTResponse<String>>post(url)
                .params("orderId", taskOrderId)
                .params("customerId", userId)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        dismissProgressDialog();
                        String payOrderId = response.body().data;
                        Intent intent = new Intent(MethodPaymentActivity.this, BalancePayActivity.class);
                        intent.putExtra("payOrderId", payOrderId);
                        intent.putExtra("price", fee);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onError(Response<XTResponse<String>> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Web-school mode: the stored payJson is turned into a map, openid is added, and the map is
     * posted as the form parameters. The reply is dispatched by comparing url with the same
     * literals that payOnClick passes in. A URL changed in one place but not the other leaves the
     * reply unhandled.
     */
    private void requestPayParams(final String url) {
        Map params = GsonUtil.GsonToMaps(payJson);
        params.put("openid", openId);
        OkGo.<String>post(url)
                .params(params)
                .execute(new DialogStringCallback(this, "正在获取支付信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        switch (url) {
                            case "https://center.example/pay/appAlipay/APPPlayAlipayPay":
                                handleAlipayResult(result);
                                break;
                            case "https://center.example/pay/WxAppPay/APPPlayWxPay":
                                handleWechatResult(result);
                                break;
                            case "https://center.example/pay/unionpayPhonePay/PhonePlayPay":
                                handleUnionPayResult(result);
                                break;
                        }
                    }
                });
    }

    /**
     * Non-web-school mode: posts the order fields with a fee that payOnClick has already converted
     * for the channel, then dispatches the reply by URL in the same way as requestPayParams.
     */
    private void requestPayment(final String url, final int fee) {
        OkGo.<String>post(url)
                .params("body", body)
                .params("taskId", taskId)
                .params("taskOrderId", taskOrderId)
                .params("fee", fee)
                .params("orderCustomerId", userId)
                .execute(new DialogStringCallback(this, "正在获取支付信息") {

                    // onStart runs before the request is sent, while its parameters can still be
                    // changed; this lets the Alipay request drop the int fee and carry the field's
                    // double value, for example 12.5 instead of 12.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (url.equals("https://center.example/pay/appAlipay/pay")) {
                            request.removeParam("fee");
                            // 仅支付宝支付需要此参数
                            request.params("total_amount", MethodPaymentActivity.this.fee);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        switch (url) {
                            case "https://center.example/pay/appAlipay/pay":
                                handleAlipayResult(result);
                                break;
                            case "https://center.example/pay/WxAppPay/pay":
                                handleWechatResult(result);
                                break;
                            case "https://center.example/pay/unionpayPhonePay/pay":
                                handleUnionPayResult(result);
                                break;
                        }
                    }
                });
    }

    /**
     * Continues only when the reply status is 200 and data is present. A null prepay id shows an
     * error toast, and any other failure ends without a message.
     */
    private void handleWechatResult(String result) {
        WechatPayBean wechatPayBean = GsonUtil.GsonToBean(result, WechatPayBean.class);
        if (wechatPayBean.getStatusCode() == 200) {
            WechatPayBean.DataBean dataBean = wechatPayBean.getData();
            if (dataBean != null) {
                if (dataBean.getPrepay_id() == null) {
                    ToastUtil.showToast("支付信息错误！支付失败！");
                } else {
                    // No WeChat outcome is handled in this activity, so the order details are
                    // saved to preferences before the request is launched.
                    SPUtils.put(app, "gradeId", orderCode);
                    SPUtils.put(app, "payPrice", Double.toString(fee));
                    SPUtils.put(app, "eventFlag", eventFlag);
                    SPUtils.put(app, "web_school_pay", webSchoolPay);
                    launchWechatPay(dataBean);
                }
            }
        }
    }

    /**
     * Copies the reply's partner id, prepay id, package, nonce, timestamp and signature into a
     * PayReq; only the app id is set locally rather than taken from the reply.
     */
    private void launchWechatPay(WechatPayBean.DataBean dataBean) {
        PayReq request = new PayReq();
        request.appId = "WECHAT_APP_ID_PLACEHOLDER";

        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepay_id();
        request.packageValue = dataBean.getPackages();
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getPaySign();

        wxApi.sendReq(request);
    }

    /**
     * On status 200 with data, PayTask.payV2 runs on a new thread because it blocks until the user
     * finishes in Alipay. Its result map is posted to handler, which runs on the main thread where
     * the UI may be touched.
     */
    private void handleAlipayResult(String result) {
        StringResponse response = GsonUtil.GsonToBean(result, StringResponse.class);
        if (response.getStatusCode() == 200) {
            final String payInfo = response.getData();
            if (payInfo != null) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MethodPaymentActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    /**
     * On status 200 the reply data is passed to the UnionPay control as its order info, and the
     * outcome returns to onActivityResult as a pay_result extra.
     */
    private void handleUnionPayResult(String result) {
        StringResponse response = GsonUtil.GsonToBean(result, StringResponse.class);
        if (response.getStatusCode() == 200) {
            UPPayAssistEx.startPay(this, null, null, response.getData(), "00");
        }
    }

    /**
     * Tags the Alipay result message so handleMessage can recognise it; it is the only what value
     * that handleMessage acts on.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created by the field initializer while the activity is being constructed on the main thread,
     * so messages from the Alipay thread are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success each mode ends differently: web-school mode returns result 87
                        // to its caller, while the other mode opens the completion page with
                        // payName 1. Both then finish.
                        if (webSchoolPay) {
                            setResult(87);
                        } else {
                            openPayComplete(1);
                        }
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.showToast("取消支付");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtil.showToast("支付失败，可能是未安装支付宝客户端");
                        } else {
                            // Any other status shows the SDK's memo text as the toast.
                            ToastUtil.showToast(memo);
                        }
                    }
                    break;
                }
            }
        }

    };

    /**
     * 跳转到支付完成页面
     */
    private void openPayComplete(int payName) {
        // payName tells the completion page which channel paid, as the callers here pass it: 1 for
        // Alipay, 3 for UnionPay, 4 for wallet balance. fee, orderCode and eventFlag are only set
        // outside web-school mode.
        Intent intent = new Intent(this, PayCompleteActivity.class);
        intent.putExtra("payPrice", fee);
        intent.putExtra("gradeId", orderCode);
        intent.putExtra("eventFlag", eventFlag);
        intent.putExtra("payName", payName);
        startActivity(intent);
    }

    /**
     * 处理银联手机支付控件返回的支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 200, which BalancePayActivity sets on success, is tested first and takes
        // precedence over any pay_result. Otherwise the UnionPay pay_result string decides:
        // success ends the same way as Alipay's success, fail and cancel show a toast, and any
        // other value shows nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 200) {
            openPayComplete(4);
            finish();
        } else {
            // A return without data ends here with no message.
            if (data == null) {
                return;
            }
            /*
             * 支付控件返回字符串:success、fail、cancel
             *      分别代表支付成功，支付失败，支付取消
             */
            String str = data.getExtras().getString("pay_result");
            if (str != null) {
                String result = "";
                if (str.equalsIgnoreCase("success")) {
                    if (webSchoolPay) {
                        setResult(87);
                    } else {
                        openPayComplete(3);
                    }
                    finish();
                } else if (str.equalsIgnoreCase("fail")) {
                    result = "支付失败";
                } else if (str.equalsIgnoreCase("cancel")) {
                    result = "取消支付";
                }
                // result stays empty after success and for unknown values, so no toast is shown in
                // those cases.
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil.showToast(result);
                }
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        setResult(62);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView registered the receiver.
        if (finishReceiver != null)
            unregisterReceiver(finishReceiver);
    }

    /**
     * Handles only the finishPage action it was registered for; any other action falls through the
     * switch and does nothing.
     */
    private class FinishPageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "finishPage":
                    finish();
            }
        }
    }
}
