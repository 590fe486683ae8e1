/*
 * Collects a new email address or phone number, confirms it and asks the server to send a
 * verification code, then hands over to CompleChangeActivity. initView reads the "isMobile" and
 * "mobile" extras to set the label, title and hint. isMobile also chooses the confirmation text,
 * and in sendVerificationCode it picks the parameter key and the endpoint. When the next screen
 * returns under request code 77, this screen finishes, so its caller sees its own result.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Description: 更换手机和邮箱
 */
public class ChangeMobileOrEmailActivity extends BaseActivity {
    @BindView(R.id.at_change_tv_account)
    TextView tvAccount;
    @BindView(R.id.at_change_et_account)
    EditText etAccount;
    @BindView(R.id.at_change_btn_account)
    Button btnAccount;

    /**
     * Read once from the intent in initView. False, the default when the extra is absent, means
     * email mode.
     */
    private boolean isMobile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_or_email);
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        String account = intent.getStringExtra("mobile");
        isMobile = intent.getBooleanExtra("isMobile", false);
        // The phone title needs both a non-null "mobile" extra and isMobile set to true; any other
        // combination shows the email title and hint.
        if (account != null && isMobile) {
            showTitle("手机", R.string.change_mobile);
            etAccount.setHint("请输入手机号");
        } else {
            showTitle("邮箱", R.string.change_email);
            etAccount.setHint("请输入邮箱");
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 显示帐号类型和标题
     */
    private void showTitle(String account, @StringRes int titleRes) {
        tvAccount.setText(account);
        setTitleRes(titleRes);
    }

    /**
     * 下一步，发送验证码
     */
    @OnClick
    void next() {
        // Trimmed before the check, so input that is only whitespace counts as empty and is
        // rejected.
        final String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("输入框内容不能为空");
        } else {
            String message = isMobile ?
                    "我们会将验证码发送到" + account + "这个手机上。" :
                    "我们会将验证码发送到" + account + "这个邮箱中。";
            showConfirmDialog(account, message);
        }
    }

    private void showConfirmDialog(final String account, String message) {
        AlertDialogUtils.showDoubleButtonDialog(this, false, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendVerificationCode(account);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode(final String account) {
        String key;
        String url;
        // Phone mode posts the account as "phone" to the binding-code endpoint; email mode posts
        // it as "email" to the email-code endpoint.
        if (isMobile) {
            key = "phone";
            url = "https://center.app.example/app3.0.0/app/appPhoneCode/sendCodeForBinding.do";
        } else {
            key = "email";
            url = "https://center.app.example/app3.0.0/app/customer/getEmailCode.do";
        }
        OkGo.<String>post(url)
                .tag(this)
                .params(key, account)
                .execute(new DialogJsonCallback<String>(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The next screen gets the same account and mode.
                        Intent i = new Intent(ChangeMobileOrEmailActivity.this, CompleChangeActivity.class);
                        i.putExtra("account", account);
                        i.putExtra("isMobile", isMobile);
                        startActivityForResult(i, 77);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 77) {
            // Finishes on any result code, which returns control to the screen that opened this
            // one.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending code request if the screen closes before the server answers.
        OkGo.getInstance().cancelTag(this);
    }
}
