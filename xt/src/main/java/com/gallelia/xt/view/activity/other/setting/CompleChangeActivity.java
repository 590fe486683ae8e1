/*
 * Confirms binding a new phone number or email, whichever isMobile selects from the intent, to the
 * account by entering a received code. The account is shown with a matching label and title, and
 * the resend button's countdown starts as soon as the screen opens. getCode requests another code
 * and restarts the countdown only on success. commitBind posts the code to the matching binding
 * endpoint; on success it stores a phone number locally and closes.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.os.Bundle;
import android.support.annotation.StringRes;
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

/**
 * <pre>
 *     desc   : 更改绑定页面
 * </pre>
 */
public class CompleChangeActivity extends BaseActivity {

    @BindView(R.id.at_complete_tv_account)
    TextView tvAccount;
    @BindView(R.id.at_complete_tv_number)
    TextView tvNumber;
    @BindView(R.id.at_complete_et_code)
    EditText etCode;
    @BindView(R.id.at_complete_btn_code)
    TextView btnCode;
    @BindView(R.id.at_change_btn_commit)
    Button btnCommit;

    private String account;
    /**
     * Selects the label, the code and binding endpoints, the request key ("phone" or "email"), and
     * whether the value is saved locally.
     */
    private boolean isMobile = false;

    /**
     * Drives the countdown on btnCode; it is replaced on each successful resend and cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comple_change);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating btnCode after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        countDownTimer = new CountDownTimerUtils(btnCode);
        countDownTimer.start();
        account = getIntent().getStringExtra("account");
        isMobile = getIntent().getBooleanExtra("isMobile", false);
        if (isMobile) {
          setAccountLabel(R.string.main_set_account_safe_mobile);
        } else {
            setAccountLabel(R.string.main_set_account_safe_email);
        }
    }

    /**
     * The same string resource serves as the label and as the screen title.
     */
    private void setAccountLabel(@StringRes int stringRes) {
      tvAccount.setText(stringRes);
      tvNumber.setText(account);
      setTitleRes(stringRes);
    }

    @OnClick(R.id.at_complete_btn_code)
    void getCode() {
        String keyName;
        String url;
        if (isMobile) {
            keyName = "phone";
            url = "https://center.example/app3.0.0/app/appPhoneCode/sendCodeForRegister.do";
        } else {
            keyName = "email";
            url = "https://center.example/app3.0.0/app/customer/getEmailCode.do";
        }

        OkGo.<Void>post(url).params(keyName, account).execute(new DialogJsonCallback<Void>(CompleChangeActivity.this) {
            @Override
            public void onSuccess(Response<Void> response) {
                // The old timer is cancelled first so that only one countdown updates btnCode at a
                // time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimerUtils(btnCode);
                countDownTimer.start();
            }
        });
    }

    @OnClick(R.id.at_change_btn_commit)
    void commitBind() {
        String code = etCode.getText().toString().trim();
        // The code is trimmed, so only whitespace counts as empty and returns without a request.
        if (code.equals("")) {
            ToastUtil.showToast("请输入验证码！");
            return;
        }
        String url;
        String keyName;
        if (isMobile) {
            url = "https://center.example/app3.0.0/app/customer/bindingPhone.do";
            keyName = "phone";
        } else {
            url = "https://center.example/app3.0.0/app/customer/bindingEmail.do";
            keyName = "email";

        }
        // The account is sent under the same key used for requesting the code, together with the
        // entered code as dynamicCode.
        OkGo.<XTResponse<String>>post(url).params(keyName, account).params("dynamicCode", code).execute(new JsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                XTResponse<String> userResponse = response.body();
                ToastUtil.showToast(userResponse.message);
                //更新本地的手机号码
                if (isMobile) {
                    // Only a phone binding updates the stored "phone" value; email bindings store
                    // nothing locally.
                    SPUtils.put(app, "phone", account);
                }
                finish();
            }
        });
    }
}
