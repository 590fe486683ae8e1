/*
 * Shows which phone, email, WeChat, QQ and Weibo accounts the user has bound, and lets the user
 * bind, unbind or change them. loadAccountList posts to the account-list endpoint, and
 * showAccounts copies each returned entry into a per-type field and into its row's right-hand
 * text. Those fields then decide what each tap does. Phone and email taps open other screens under
 * request code 77, and any result with that code reloads the list. WeChat, QQ and Weibo taps
 * either confirm and post an unbind for selectedType, or authorize through ShareSDK and post the
 * profile to the bind endpoint; either one reloads the list when it succeeds.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.AccountSafa;
import com.gallelia.xt.login.LoginApi;
import com.gallelia.xt.login.OnLoginListener;
import com.gallelia.xt.login.UserInfo;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.BindActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 账号与安全
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.at_safe_rl_change_pwd)
    SuperTextView mAtSafeRlChangePwd;
    @BindView(R.id.at_safe_rl_mobile)
    SuperTextView tvMobile;
    @BindView(R.id.at_safe_rl_email)
    SuperTextView tvEmail;
    @BindView(R.id.at_safe_rl_wechat)
    SuperTextView tvWechat;
    @BindView(R.id.at_safe_rl_qq)
    SuperTextView tvQq;
    @BindView(R.id.at_safe_rl_weibo)
    SuperTextView tvWeibo;

    /**
     * Type key of the last tapped third-party row. onThreeAccountBind sets it before branching,
     * and unbindAccount reads it later when the confirm dialog's button is pressed.
     */
    private String selectedType;
    /**
     * Bound account per type, filled by showAccounts. An empty string means not bound, and
     * TextUtils.isEmpty on these fields picks bind or unbind; the phone value is also forwarded to
     * BindActivity and ChangePwdActivity.
     */
    private String mobileAccount = "";
    private String emailAccount = "";
    private String wechatAccount = "";
    private String qqAccount = "";
    private String weiboAccount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The loading view stays until loadAccountList's callback switches it to content or error.
        statusView.showLoading();
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initView() {
        setTitleRes(R.string.main_set_account_safe);
    }

    @Override
    protected void initData() {
        loadAccountList();
    }

    /**
     * 加载绑定的账号列表
     */
    private void loadAccountList() {
        // Tagged with this activity so the cancelTag in onDestroy can drop the request. It is
        // re-run after every successful bind or unbind and after every request-code-77 result.
        OkGo.<XTResponse<List<AccountSafa>>>post("https://center.app.example/app3.0.0/app/customer/getAccountList.do")
                .tag(this)
                .execute(new JsonCallback<XTResponse<List<AccountSafa>>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<List<AccountSafa>>> response) {
                        List<AccountSafa> accountLists = response.body().data;
                        // A null data list leaves every row and account field as it was, but the
                        // content is still revealed.
                        if (accountLists != null) {
                            showAccounts(accountLists);
                        }
                        statusView.showContent();
                    }

                    @Override
                    public void onError(Response<XTResponse<List<AccountSafa>>> response) {
                        super.onError(response);
                        // Only a failed request shows the error view, and the base callback's own
                        // onError runs first.
                        statusView.showError();
                    }
                });
    }

    /**
     * 显示各种类型绑定上的账户
     */
    private void showAccounts(List<AccountSafa> accountList) {
        // Entries are matched on their type key, and unknown types are skipped. For example, a
        // single entry with type "qq" and account "abc" sets qqAccount to "abc" and tvQq's right
        // text to "abc", and touches no other row.
        for (AccountSafa accountSafa : accountList) {
            String type = accountSafa.getType();
            if (type.equals("phone")) {
                mobileAccount = accountSafa.getAccount();
                showAccountText(tvMobile, mobileAccount);
            } else if (type.equals("mail")) {
                emailAccount = accountSafa.getAccount();
                showAccountText(tvEmail, emailAccount);
            } else if (type.equals("weixin")) {
                wechatAccount = accountSafa.getAccount();
                showAccountText(tvWechat, wechatAccount);
            } else if (type.equals("qq")) {
                qqAccount = accountSafa.getAccount();
                showAccountText(tvQq, qqAccount);
            } else if (type.equals("weibo")) {
                weiboAccount = accountSafa.getAccount();
                showAccountText(tvWeibo, weiboAccount);
            }
        }
    }

    /**
     * 显示各个账号类型的文字
     */
    private void showAccountText(SuperTextView tvAccount, String account) {
        // Null and empty accounts both show the unbound placeholder instead of a blank.
        if (account != null && !account.equals("")) {
            tvAccount.setRightString(account);
        } else {
            tvAccount.setRightString("未绑定");
        }
    }

    /**
     * 绑定手机号
     */
    @OnClick
    void goBindMobile() {
        Intent intent = new Intent(this, BindActivity.class);
        intent.putExtra("mobile", mobileAccount);
        // Request code 77 is shared with goBindEmail. onActivityResult reloads the list for that
        // code whatever the result code is, so leaving the screen without a change also refreshes.
        startActivityForResult(intent, 77);
    }

    /**
     * 绑定、验证邮箱
     */
    @OnClick
    void goBindEmail() {
        Intent intent;
        // With an email already bound, the user goes to BindActivity with that address. Otherwise
        // ChangeMobileOrEmailActivity opens with no extras, which puts it in email mode.
        if (!TextUtils.isEmpty(emailAccount)) {
            intent = new Intent(this, BindActivity.class);
            intent.putExtra("email", emailAccount);
        } else {
            intent = new Intent(this, ChangeMobileOrEmailActivity.class);
        }
        startActivityForResult(intent, 77);
    }

    /**
     * 修改密码
     */
    @OnClick
    void goChangePwdAT() {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        intent.putExtra("fromSetting", true);
        intent.putExtra("mobile", mobileAccount);
        // Started without a request code, so returning from the password screen does not reload
        // the account list.
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers both the phone flow and the email flow. ChangeMobileOrEmailActivity finishes
        // itself when its own next step returns, which brings control back here with code 77.
        if (requestCode == 77) {
            loadAccountList();
        }
    }

    @OnClick
    void onThreeAccountBind(View view) {
        // Only the three third-party rows are bound to this handler; any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.at_safe_rl_wechat:
                selectedType = "weixin";
                bindOrUnbindWechat();
                break;
            case R.id.at_safe_rl_qq:
                selectedType = "qq";
                bindOrUnbindQq();
                break;
            case R.id.at_safe_rl_weibo:
                selectedType = "weibo";
                bindOrUnbindWeibo();
                break;
        }
    }

    /**
     * 绑定或解绑QQ
     */
    private void bindOrUnbindQq() {
        // A non-empty QQ account means it is bound, so the tap asks to unbind; otherwise it starts
        // QQ authorization to bind. The WeChat and Weibo methods below follow the same pattern.
        if (!TextUtils.isEmpty(qqAccount)) {
            AlertDialogUtils.showDoubleButtonDialog(this, "你确定要解绑QQ账号吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // unbindAccount sends selectedType, which onThreeAccountBind set to "qq"
                    // before calling here.
                    unbindAccount();
                }
            });
        } else {
            authorizePlatform(QQ.NAME);
        }
    }

    /**
     * 绑定或解绑微信
     */
    private void bindOrUnbindWechat() {
        if (!TextUtils.isEmpty(wechatAccount)) {
            AlertDialogUtils.showDoubleButtonDialog(this, "你确定要解绑微信账号吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    unbindAccount();
                }
            });
        } else {
            authorizePlatform(Wechat.NAME);
        }
    }

    /**
     * 绑定或者解绑微博
     */
    private void bindOrUnbindWeibo() {
        if (!TextUtils.isEmpty(weiboAccount)) {
            AlertDialogUtils.showDoubleButtonDialog(this, "你确定要解绑微博账号吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    unbindAccount();
                }
            });
        } else {
            authorizePlatform(SinaWeibo.NAME);
        }
    }

    /**
     * 解绑微信、qq、微博
     */
    private void unbindAccount() {
        // The only parameter is selectedType. On success the server message is toasted and the
        // list is reloaded; failures fall to JsonCallback's default handling.
        OkGo.<XTResponse<String>>post("https://center.app.example/auth/unBinding.do")
                .tag(this)
                .params("type", selectedType)
                .execute(new JsonCallback<XTResponse<String>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                        loadAccountList();
                    }
                });
    }

    /**
     * 授权三方平台
     */
    private void authorizePlatform(final String platformName) {
        // LoginApi runs the platform login and calls onLogin with the profile map. The openid is
        // read from the ShareSDK platform's stored user id, not from that map.
        final Platform platform = ShareSDK.getPlatform(this, platformName);
        final LoginApi api = new LoginApi();
        api.setPlatform(platformName);
        api.login(platform);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String accessToken, HashMap<String, Object> res) {
                String openid = platform.getDb().getUserId();
                String nickname;
                String headimgurl;
                int sex;
                String unionid = "";
                String type = "";
                // Each platform names its profile fields differently, so they are mapped onto one
                // set. Only WeChat supplies a unionid; the other platforms send an empty string.
                if (platformName.equals(Wechat.NAME)) {
                    nickname = (String) res.get("nickname");
                    unionid = (String) res.get("unionid");
                    headimgurl = (String) res.get("headimgurl");
                    // WeChat's sex is passed on as the integer it reports, unchanged.
                    sex = (int) res.get("sex");
                    type = "weixin";
                } else if (platformName.equals(SinaWeibo.NAME)) {
                    nickname = (String) res.get("name");
                    String gender = (String) res.get("gender");
                    // Weibo gender "m" maps to 0 and any other value maps to 1; for example, "f"
                    // gives 1.
                    sex = gender.equals("m") ? 0 : 1;
                    headimgurl = (String) res.get("avatar_large");
                    type = "weibo";
                } else {
                    nickname = (String) res.get("nickname");
                    headimgurl = (String) res.get("figureurl_qq_2");
                    String gender = (String) res.get("gender");
                    // QQ gender is compared with the Chinese word for male: a match gives 0 and
                    // anything else gives 1. The type is "qq" in both branches.
                    if (gender.equals("男")) {
                        sex = 0;
                        type = "qq";
                    } else {
                        sex = 1;
                        type = "qq";
                    }
                }
                // The type sent here comes from platformName, not from selectedType.
                bindAccount(type, openid, nickname, headimgurl, sex, unionid);
                return true;
            }

            @Override
            public boolean onRegister(UserInfo platform) {
                return false;
            }
        });
    }

    /**
     * 绑定账号
     */
    private void bindAccount(String type, String openid, String nickname, String headimgurl, int sex, String unionid) {
        // Posts the mapped profile. On success the server message is toasted and the list is
        // reloaded, so the row shows the new binding.
        OkGo.<XTResponse<String>>post("https://center.app.example/auth/appBind.do")
                .tag(this)
                .params("type", type)
                .params("openid", openid)
                .params("nickname", nickname)
                .params("headimgurl", headimgurl)
                .params("sex", sex)
                .params("unionid", unionid)
                .execute(new JsonCallback<XTResponse<String>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                        loadAccountList();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelTag stops this screen's pending OkGo requests only.
        OkGo.getInstance().cancelTag(this);
    }
}
