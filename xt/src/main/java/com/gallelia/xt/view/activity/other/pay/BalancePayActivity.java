/*
 * Screen that completes a wallet-balance payment, confirmed by a verification code sent to the
 * stored phone number. initView reads the order id and price from the launching intent, reads the
 * phone from preferences, and shows both. Tapping the code label asks the server to send a code.
 * Tapping the pay button posts phone, code, order id and price together. On success it sets result
 * 200 and closes, and MethodPaymentActivity's onActivityResult reacts to that code.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.CountDownTimerUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class BalancePayActivity extends BaseActivity {

    @BindView(R.id.at_balance_tv_phone)
    TextView tvPhone;
    @BindView(R.id.at_balance_et_code)
    EditText etCode;
    @BindView(R.id.at_balance_tv_code)
    TextView tvCode;
    @BindView(R.id.at_balance_btn_pay)
    Button btnSign;

    private String phone;
    private String payOrderId;
    private double price;
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_pay);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.pay);
        Intent intent = getIntent();
        payOrderId = intent.getStringExtra("payOrderId");
        // Defaults to 0 when the caller supplied no price extra; the value is both shown on the
        // button and posted unchanged as the price parameter.
        price = intent.getDoubleExtra("price", 0);
        // The phone number comes from preferences, not the intent, with an empty-string default;
        // the same value is later posted with the payment.
        phone = (String) SPUtils.get(this, "phone", "");
        String tempP = "发送至：" + phone;
        tvPhone.setText(tempP);
        // Concatenating the double prints Java's default form, so a price of 12.5 shows as 12.5
        // and a price of 30 shows as 30.0.
        String temp = "确认支付（￥" + price + "）";
        btnSign.setText(temp);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.at_balance_tv_code, R.id.at_balance_btn_pay})
    void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.at_balance_tv_code:
                requestVerifyCode();
                break;
            case R.id.at_balance_btn_pay:
                // Trimming makes input of only spaces count as empty, which blocks the request;
                // the field keeps the code so submitPayment can post it.
                code = etCode.getText().toString().trim();
                if (code.equals("")) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    submitPayment();
                }
                break;
        }
    }

    /**
     * The request carries no parameters; the countdown on the code label starts only in onSuccess,
     * so a failed send leaves the label tappable.
     */
    private void requestVerifyCode() {
        String url = "https://center.example/app3.0.0/app/appPhoneCode/sendCodeForPay.do";
        OkGo.<XTResponse<String>>post(url)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        new CountDownTimerUtils(tvCode).start();
                        ToastUtil.showToast("发送验证码成功！");
                    }
                });
    }

    /**
     * The dialog callback shows progress while the request runs; result 200 is set before finish
     * so it is returned to the caller.
     */
    private void submitPayment() {
        String url = "https://center.example/pay/wallet/supplyPay";
        OkGo.<XTResponse<String>>post(url)
                .tag(this)
                .params("phone", phone)
                .params("code", code)
                .params("payOrderId", payOrderId)
                .params("price", price)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("支付成功！");
                        setResult(200);
                        finish();
                    }
                });
    }

}
