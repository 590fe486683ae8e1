/*
 * Binds a pending third-party login to a phone number. initView reads fastLoginId from the
 * launching intent. The code button validates the phone and requests an SMS code. The sign button
 * validates phone and code, then posts them with fastLoginId to the bind endpoint. On success it
 * stores kssoid and userId through SPUtils, sets result 200 and finishes, which LoginActivity
 * checks under request code 100 to resume its login chain.
 */
package com.gallelia.xt.view.activity.other.login;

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
import com.gallelia.xt.entity.login.SSOIDBean;
import com.gallelia.xt.util.CountDownTimerUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FastLoginActivity extends BaseActivity {

    @BindView(R.id.fast_login_et_account)
    EditText etAccount;
    @BindView(R.id.fast_login_btn_code)
    TextView ivCode;
    @BindView(R.id.fast_login_et_code)
    EditText etCode;
    @BindView(R.id.fast_login_btn_sign)
    Button signBtn;

    /**
     * Set in initView from the "fastLoginId" extra that LoginActivity puts in from the server's
     * reply. It is sent unchanged with the bind request.
     */
    private String fastLoginId;

    @Override
    protected void initView() {
        setTitleText("快速登录");
        fastLoginId = getIntent().getStringExtra("fastLoginId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
    }

    @OnClick({R.id.fast_login_btn_code})
    void getDynamicCode() {
        // Trimming makes whitespace-only input count as empty.
        String phone = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast("请输入手机号");
            return;
        }
        sendRegisterCode(phone);
    }

    /**
     * 获取动态码
     */
    private void sendRegisterCode(String phone) {
        OkGo.<XTResponse<Void>>post("https://center.example/app3.0.0/app/appPhoneCode/sendCodeForRegister.do")
                .params("phone", phone)
                .execute(new DialogJsonCallback<XTResponse<Void>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<Void>> response) {
                        // The countdown on the code button starts only in onSuccess, so a failed
                        // request does not start it.
                        new CountDownTimerUtils(ivCode).start();
                        ToastUtil.showToast(response.body().message);
                    }
                });
    }

    @OnClick(R.id.fast_login_btn_sign)
    void ThirdLoginBind() {
        String phone = etAccount.getText().toString().trim();
        String dyCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(dyCode)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        OkGo.<XTResponse<SSOIDBean>>post("https://center.example/app3.0.0/login/appRegisterBind.do")
                .params("phone",phone)
                .params("dynamicCode",dyCode)
                .params("fastLoginId",fastLoginId)
                .params("loginType","102")
                .execute(new DialogJsonCallback<XTResponse<SSOIDBean>>(FastLoginActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<SSOIDBean>> response) {
                        // The session id and customer id from the reply are the only values
                        // stored. Other screens read them back by these SPUtils keys.
                        String kssoid = response.body().data.getKssoid();
                        String userId = response.body().data.getCustomerId();
                        SPUtils.put("kssoid", kssoid);
                        SPUtils.put("userId",userId);
                        // LoginActivity.onActivityResult continues only for result 200. Leaving by
                        // back gives it no continuation.
                        setResult(200);
                        finish();
                    }
                });
    }
}
