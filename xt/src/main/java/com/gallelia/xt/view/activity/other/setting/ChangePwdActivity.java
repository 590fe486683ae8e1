/*
 * Runs two password flows in one screen, picked by the "fromSetting" intent extra: changing a
 * known password (old, new, confirm fields, submitted from the title-bar text) or setting a new
 * one for "loginName" (new and repeat fields, submitted from the next button). Both flows check
 * the input locally, then post each plain password to an encryption endpoint and send the
 * encrypted result to the server. The change flow is a chain of three requests: encrypt old, store
 * it in a field, encrypt new, then post both. A success toast shows the server message and
 * finishes the screen.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.StatusInfoPush;
import com.gallelia.xt.util.GsonUtil;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 修改密码
 * </pre>
 */
public class ChangePwdActivity extends BaseActivity {

    /**
     * initView makes exactly one of these two layouts visible, which decides which flow the user
     * can fill in.
     */
    @BindView(R.id.at_change_pwd_rl)
    RelativeLayout rlChangePwd;
    @BindView(R.id.at_change_pwd_set_ll)
    LinearLayout llChangePwd;
    @BindView(R.id.recover_et_pwd)
    EditText etPwd;
    @BindView(R.id.recover_rl_account)
    RelativeLayout mRecoverRlAccount;
    @BindView(R.id.recover_et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.change_btn_next)
    Button mRecoverBtnNext;
    @BindView(R.id.at_change_pwd_set_et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.at_change_pwd_set_et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.at_change_pwd_set_et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.at_change_pwd_set_tv_mobile)
    TextView tvMobile;

    /**
     * Set from the "loginName" extra in initView and sent as mobileNo by postFindPassword; it is
     * null when the extra is absent.
     */
    private String loginName;
    /**
     * encryptedOldPwd is written in encryptOldPassword's callback and read in encryptNewPassword's
     * callback, so the two encryption requests must run in that order for postUpdatePassword to
     * receive both values.
     */
    private String encryptedOldPwd, encryptedNewPwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.main_set_account_safe_change);
        // Defaults to false, so an intent without the extra opens the reset panel with the
        // title-bar text hidden.
        boolean fromSetting = getIntent().getBooleanExtra("fromSetting", false);
        rightText.setText("完成");
        // The listener is attached in both branches, but a GONE view takes no clicks, so it only
        // acts in the setting mode.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndChangePwd();
            }
        });
        if (fromSetting) {
            rlChangePwd.setVisibility(View.GONE);
            llChangePwd.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            String mobile = getIntent().getStringExtra("mobile");
            tvMobile.setText(mobile);
        } else {
            rlChangePwd.setVisibility(View.VISIBLE);
            llChangePwd.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
        }
        loginName = getIntent().getStringExtra("loginName");
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: old empty,
     * new empty, confirm empty, new and confirm differ, then bad format. Input is trimmed first,
     * so "   " counts as empty and surrounding spaces never reach the server.
     */
    private void validateAndChangePwd() {
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        if (oldPwd.equals("")) {
            ToastUtil.showToast("原密码不能为空");
        } else if (newPwd.equals("")) {
            ToastUtil.showToast("请输入新密码");
        } else if (confirmPwd.equals("")) {
            ToastUtil.showToast("请输入确认密码");
        } else if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showToast("两次输入的新密码不一致");
        } else {
            // Anchored at both ends, so find() acts as a full match: "ab_12" passes, while "ab" (2
            // chars), "abc-1" (hyphen) and 21 or more characters fail.
            String str = "^[a-zA-Z0-9_]{3,20}$";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(newPwd);
            if (m.find()) {
                // The dialog stays up across the request chain; failPasswordChange dismisses it
                // when an encryption step fails.
                showLoadingDialog();
                encryptOldPassword(oldPwd, newPwd);
            } else {
                ToastUtil.showToast("密码格式错误，请输入由3~20个由数字、字母、下划线组成的字符串!");
            }
        }
    }

    /**
     * Posts the plain old password as "str". A parsed status code of 200 means data holds the
     * encrypted string, which is stored before the new password is encrypted; any other code or a
     * network error goes to failPasswordChange.
     */
    private void encryptOldPassword(final String oldPwd, final String newPwd) {
        String url = "https://center.example/push/strEncrypt";
        OkGo.<String>post(url).params("str", oldPwd).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                StatusInfoPush statusInfo = GsonUtil.GsonToBean(response.body(), StatusInfoPush.class);
                if (statusInfo.getStatusCode() == 200) {
                    String password = statusInfo.getData();
                    encryptedOldPwd = password;
                    encryptNewPassword(newPwd);
                } else {
                    failPasswordChange();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                failPasswordChange();
            }
        });
    }

    /**
     * Same exchange for the new password; its success starts postUpdatePassword with the stored
     * old value and this one.
     */
    private void encryptNewPassword(final String newPwd) {
        String url = "https://center.example/push/strEncrypt";
        OkGo.<String>post(url).params("str", newPwd).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                StatusInfoPush statusInfo = GsonUtil.GsonToBean(response.body(), StatusInfoPush.class);
                if (statusInfo.getStatusCode() == 200) {
                    String password = statusInfo.getData();
                    encryptedNewPwd = password;
                    postUpdatePassword(encryptedOldPwd, encryptedNewPwd);
                } else {
                    failPasswordChange();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                failPasswordChange();
            }
        });
    }

    // An encryption step that fails ends the loading and tells the user.
    private void failPasswordChange() {
        dismissProgressDialog();
        ToastUtil.showToast("修改密码失败");
    }

    /**
     * The new encrypted value is sent as both newPassword and repeatPassword, because the confirm
     * match was already checked locally. When either value is an empty string, the method returns
     * without a request.
     */
    private void postUpdatePassword(String oldPwd, String newPwd) {
        if (oldPwd.equals("") || newPwd.equals("")) {
            return;
        }
        String url = "https://center.example/app3.0.0/app/customer/updatePassword.do";

        OkGo.<XTResponse<Void>>post(url).params("oldPassword", oldPwd).params("newPassword", newPwd).params("repeatPassword", newPwd).execute(new JsonCallback<XTResponse<Void>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<Void>> response) {
                XTResponse<Void> userResponse = response.body();
                ToastUtil.showToast(userResponse.message);
                finish();
            }
        });
    }

    /**
     * 完成找回密码
     */
    @OnClick(R.id.change_btn_next)
    void complete() {
        // Reset flow, reached through change_btn_next via the binder: the same trimming, order of
        // checks and 3–20 character pattern as the change flow, but with no old password.
        String passWord = etPwd.getText().toString().trim();
        String passWordAgain = etPwdAgain.getText().toString().trim();

        if (passWord.equals("")) {
            ToastUtil.showToast("请输入新密码");
        } else if (passWordAgain.equals("")) {
            ToastUtil.showToast("请输入确认密码");
        } else if (!passWord.equals(passWordAgain)) {
            ToastUtil.showToast("两次输入的密码必须一致");
        } else {
            String str = "^[a-zA-Z0-9_]{3,20}$";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(passWord);
            if (m.find()) {
                submitFindPassword(passWord);
            } else {
                ToastUtil.showToast("密码格式错误，请输入由3~20个由数字、字母、下划线组成的字符串!");
            }
        }
    }

    /**
     * Encrypts the password and, on status 200, passes the encrypted value to postFindPassword.
     * The dialog is dismissed when the encryption response arrives, whatever its status, so it is
     * gone before the find-password request returns.
     */
    private void submitFindPassword(final String passWord) {
        showLoadingDialog();
        String url = "https://center.example/push/strEncrypt";
        OkGo.<String>post(url).params("str", passWord).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                StatusInfoPush statusInfo = GsonUtil.GsonToBean(response.body(), StatusInfoPush.class);
                if (statusInfo.getStatusCode() == 200) {
                    String password = statusInfo.getData();
                    postFindPassword(password);
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressDialog();
            }
        });
    }

    private void postFindPassword(String password) {
        String url = "https://center.example/app3.0.0/app/customer/findPassword.do";

        OkGo.<XTResponse<Void>>post(url)
                .params("mobileNo", loginName)
                .params("passWord", password)
                .execute(new JsonCallback<XTResponse<Void>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<Void>> response) {
                        XTResponse<Void> userResponse = response.body();
                        ToastUtil.showToast(userResponse.message);
                        // Result code 79 goes back to the activity that started this screen.
                        setResult(79);
                        finish();
                    }
                });
    }
}
