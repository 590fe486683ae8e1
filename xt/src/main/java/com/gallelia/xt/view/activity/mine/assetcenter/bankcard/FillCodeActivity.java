/*
 * Verification-code step before binding a bank card or withdrawing. The launching intent picks the
 * mode: isFromBank, isfFromPay, or neither for adding a card. getCode sends a code for the stored
 * phone: withdrawals use the password-code endpoint and card adding uses the plain send endpoint.
 * The top-right 'next' submits the entered code. Withdrawals post to the deposit endpoint and open
 * CashCheckActivity on success, while card adding checks the code and then opens
 * BindBankCardActivity for a result.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.gallelia.xt.view.activity.mine.assetcenter.CashCheckActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 绑定银行卡或提现之前 先填写验证码
 */

public class FillCodeActivity extends BaseActivity {


    @BindView(R.id.at_fill_tv_mobile)
    TextView mobile;    // 手机号

    @BindView(R.id.at_fill_btn_code)
    TextView btnCode;

    @BindView(R.id.at_fill_et_code)
    EditText etCode;

    //是否来自银行卡提现
    private boolean isFromBank;
    /**
     * Read only in bank mode and null otherwise; bankId is sent with the withdrawal, while
     * bankName is only shown on the result page.
     */
    private String bankId;
    private String bankName;

    //是否来自 支付宝提现
    private boolean isFromPay;
    /**
     * Read only in pay mode; both are sent with the withdrawal, and payAccount is also forwarded
     * to the result page.
     */
    private String payAccount;
    private String payName;


    private String cashMoney;//提现金额
    private String phone;//手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_code);
    }

    @Override
    protected void initView() {

        setTitleRes(R.string.card_fill_code);

        //手机号
        phone = (String) SPUtils.get(app, "phone", "");

        // Both flags default to false, so an intent without them means adding a card. If both were
        // true, the bank branch wins, because it is tested first.
        isFromBank = getIntent().getBooleanExtra("isFromBank", false);
        isFromPay = getIntent().getBooleanExtra("isfFromPay",false);
        cashMoney = getIntent().getStringExtra("cashMoney");

        if (isFromBank) {
            bankId = getIntent().getStringExtra("bankId");
            bankName = getIntent().getStringExtra("bankName");
        } else if(isFromPay){
           payName = getIntent().getStringExtra("payName");
           payAccount = getIntent().getStringExtra("payAccount");
        }


        // phone falls back to an empty string when none is stored, so the label then shows just
        // the prefix and getCode refuses to send.
        String mobileNum = "手机号 " + phone;
        mobile.setText(mobileNum);

        etCode.setHint("请输入验证码");
        rightText.setText(R.string.next);
        rightText.setOnClickListener(new SubmitCodeListener());
        rightText.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request ending with result 2333 is passed back up and closes this screen, so the
        // success reaches whoever opened it.
        if (resultCode == 2333) {
            setResult(2333);
            finish();
        }
    }

    /**
     * 校验验证码
     */
    private class SubmitCodeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //输入的验证码
            String code = etCode.getText().toString();

            // Whitespace-only input counts as empty; the check trims, but the code is sent as
            // typed.
            if (code.trim().equals("")) {
                ToastUtil.showToast("请输入验证码");
            } else if (isFromBank) {
                //银行卡提现
                submitBankDeposit(code);
            } else if(isFromPay){
                //支付宝提现
                submitAlipayDeposit(code);
            }  else {
                //添加银行卡
                OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/appPhoneCode/checkCode.do")
                        .params("userId", userId)
                        .params("phone", phone)
                        .params("dynamicCode", code)
                        .execute(new JsonCallback<XTResponse<String>>(FillCodeActivity.this) {
                            @Override
                            public void onSuccess(Response<XTResponse<String>> response) {
                                // Binding continues only after the server accepts the code, with
                                // request 233, so its 2333 result reaches onActivityResult.
                                launchActivityForResult(BindBankCardActivity.class, 233);

                            }
                        });
            }
        }
    }

    /**
     * 提交支付宝提现数据
     */
    private void submitAlipayDeposit(String code){
        // Type 2 marks a pay-account withdrawal; the same endpoint takes type 1 for bank cards.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/customerWallet/WalletDeposit2.do")
                .params("alipayAcount", payAccount)
                .params("alipayName", payName)
                .params("type", 2)
                .params("amount", cashMoney)
                .params("code", code)
                .execute(new DialogJsonCallback<XTResponse<String>>(FillCodeActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // Success opens the result page without finishing this screen; the flag
                        // key matches the one read in initView.
                        Intent intent = new Intent(FillCodeActivity.this, CashCheckActivity.class);
                        intent.putExtra("isfFromPay",true);
                        intent.putExtra("cashMoney", cashMoney);
                        intent.putExtra("payAccount", payAccount);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 提交银行卡数据
     */
    private void submitBankDeposit(String code) {
        // Sends bankId in place of the account and name fields; bankName is not sent, only
        // forwarded to the result page.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/customerWallet/WalletDeposit2.do")
                .params("bankId", bankId)
                .params("type", 1)
                .params("amount", cashMoney)
                .params("code", code)
                .execute(new DialogJsonCallback<XTResponse<String>>(FillCodeActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        Intent intent = new Intent(FillCodeActivity.this, CashCheckActivity.class);
                        intent.putExtra("isFromBank", true);
                        intent.putExtra("cashMoney", cashMoney);
                        intent.putExtra("bankName", bankName);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 获取验证码
     */
    @OnClick
    void getCode() {
        // A missing or empty stored phone stops here with a toast, before any request is made.
        if (phone != null && !phone.equals("")) {
            // Withdrawal modes use the password-code endpoint, which receives the phone; card
            // adding calls the send endpoint with no parameters.
            if(isFromPay || isFromBank){
                sendPasswordCode();
            } else {
                sendSmsCode();
            }
        } else {
            ToastUtil.showToast("未绑定手机,请先绑定手机");
        }
    }

    /**
     * 发送短信验证码
     * */
    private void sendSmsCode() {
        //发送验证码
        OkGo.<XTResponse<Void>>post("https://center.example/app3.0.0/app/appPhoneCode/sendCode.do")
                .execute(new DialogJsonCallback<XTResponse<Void>>(FillCodeActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<Void>> response) {
                        // The countdown starts only after the server confirms, so a failed request
                        // does not start it; the toast shows the server's message.
                        new CountDownTimerUtils(btnCode).start();
                        ToastUtil.showToast(response.body().message);
                    }

                });
    }

    /**
     *  发送密码找回验证码
     * */
    private void sendPasswordCode() {
        //发送验证码
        OkGo.<XTResponse<Void>>post("https://center.example/app3.0.0/app/appPhoneCode/sendCodeForPassword.do")
                .params("phone",phone)
                .execute(new DialogJsonCallback<XTResponse<Void>>(FillCodeActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<Void>> response) {
                        new CountDownTimerUtils(btnCode).start();
                        ToastUtil.showToast(response.body().message);
                    }

                });
    }

}
