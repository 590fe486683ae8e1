/*
 * Runs a password-recovery screen with two requests. The code button posts the trimmed phone
 * number to ask for a verification code, and starts a countdown on that button once the request
 * succeeds. The next button posts the phone together with the entered code for checking. When the
 * check succeeds, ChangePwdActivity opens with the phone as loginName. Whatever result that screen
 * returns, this activity then finishes itself.
 */
package com.gallelia.xt.view.activity.other.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.CountDownTimerUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.setting.ChangePwdActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class RecovewPwdActivity extends BaseActivity {
    @BindView(R.id.recover_et_account)
    EditText etAccount;
    /**
     * This is the code-request button; after each successful send, a CountDownTimerUtils is
     * started on it.
     */
    @BindView(R.id.recover_btn_code)
    TextView ivCode;
    /**
     * Bound to the recover_et_code input; its text is what gets posted as dynamicCode.
     */
    @BindView(R.id.recover_et_code)
    EditText etPwd;
    @BindView(R.id.recover_btn_next)
    Button btnNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovew_pwd);
    }

    @Override
    protected void initView() {
        setTitleText("找回密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * The checks run in order, so an empty phone is reported before an empty code. The phone is
     * trimmed, but the code is sent exactly as typed.
     */
    @OnClick(R.id.recover_btn_next)
    void goChangePwd() {
        String phone = etAccount.getText().toString().trim();
        String code = etPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入密码");
        }else {

            String dynamicCode = etPwd.getText().toString();

            PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post("https://api.example/app3.0.0/app/customer/checkDynamicCode.do")
                    .params("phone", phone)
                    .params("dynamicCode", dynamicCode);
            // Only onSuccess is overridden here, so a failed check falls to DialogJsonCallback's
            // own handling and the user stays on this screen with both fields as entered.
            postRequest.execute(new DialogJsonCallback<XTResponse<String>>(this) {
                @Override
                public void onSuccess(Response<XTResponse<String>> response) {
                    // 请求成功后，跳转到新密码页面
                    Intent intent = new Intent(RecovewPwdActivity.this, ChangePwdActivity.class);
                    intent.putExtra("loginName", phone);
                    // Request code 79 ties the result back to onActivityResult below.
                    startActivityForResult(intent, 79);
                }
            });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts here, including a cancel, so backing out of ChangePwdActivity
        // also closes this screen.
        if (requestCode == 79) {
            finish();
        }
    }


    @OnClick(R.id.recover_btn_code)
    void getDynamicCode() {
        final String phone = etAccount.getText().toString().trim();

        // Because the text is trimmed first, a number made only of spaces also counts as empty.
        if (phone.equals("")) {
            ToastUtil.showToast("请输入手机号");
        } else {
            sendDynamicCode(phone);
        }

    }

    /**
     * 获取验证码
     */
    private void sendDynamicCode(String phone) {
        PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post("https://api.example/app3.0.0/app/appPhoneCode/sendCodeForPassword.do")
                .params("phone", phone);
        postRequest.execute(new DialogJsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                // 获取验证码成功后开始倒计时
                new CountDownTimerUtils(ivCode).start();
                ToastUtil.showToast(response.body().message);
            }
        });
    }


}
