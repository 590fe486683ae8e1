/*
 * Sign-in screen that supports password or SMS-code login and third-party login through ShareSDK.
 * Every successful path runs the same chain: the login reply saves kssoid (and userId for account
 * login), then fetchImToken, connectRongIM and fetchUserInfo, ending in saveUserInfo, which stores
 * the profile, opens MainActivity or returns a result, and finishes. A third-party account the
 * server reports as unbound goes through FastLoginActivity under request code 100, and
 * onActivityResult re-enters the chain. SPUtils holds the shared session values, and a failure at
 * the token or chat step removes userId and kssoid again.
 */
package com.gallelia.xt.view.activity.other.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.IMToken;
import com.gallelia.xt.entity.login.SSOIDBean;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.login.LoginApi;
import com.gallelia.xt.login.OnLoginListener;
import com.gallelia.xt.login.UserInfo;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.service.ChatService;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.CountDownTimerUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.gallelia.xt.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * false means password mode. Only toggleLoginMode flips it. It selects the hints, the code
     * button's visibility, the empty-field toast, and the type and parameter name in
     * loginWithAccount.
     */
    private boolean smsLogin = false;
    @BindView(R.id.login_et_account)
    ClearEditText loginEtAccount;
    @BindView(R.id.login_et_pwd)
    ClearEditText loginEtPwd;
    @BindView(R.id.login_tv_msg_sign)
    TextView loginTvMsgSign;
    @BindView(R.id.login_btn_code)
    TextView loginBtnCode;
    @BindView(R.id.login_tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.login_btn_sign)
    Button loginBtnSign;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Accumulated across layout passes while the keyboard is up, and reset to 0 when it is hidden.
     */
    private int scrollOffset = 0;
    /**
     * When this extra equals "LoginActivity", saveUserInfo returns a result instead of opening
     * MainActivity.
     */
    private String fromWhere;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        fromWhere = getIntent().getStringExtra("fromWhere");

        // Prefills the last name saved by loginWithAccount (empty if none) and puts the cursor at
        // its end.
        String loginName = (String) SPUtils.get("loginName", "");
        loginEtAccount.setText(loginName);
        loginEtAccount.setSelection(loginEtAccount.getText().length());

        // If the launching intent flags a session taken by another client, a one-button notice is
        // shown over the form.
        boolean kicked = getIntent().getBooleanExtra("kickedByOtherClient", false);
        if (kicked) {
            AlertDialogUtils.showSingleButtonDialog(this, "提示", this.getString(R.string.other_devices_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }

        backIcon.setImageResource(R.mipmap.icon_close);
        toolbar.setBackground(ContextCompat.getDrawable(this, R.color.white));
        setRightText("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(RegisterActivity.class);
            }
        });
        adjustForKeyboard();
    }

    private void adjustForKeyboard() {
        // 软键盘弹出时滚动，使登录按钮可见
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // r.bottom is the bottom of the visible window area. For example, with a root
                // height of 1920 and r.bottom at 1100, the difference is 820, so the keyboard
                // counts as shown. If the button's bottom is at 1250, the offset grows by 150. On
                // a later pass the button's bottom equals r.bottom, adding 0, so the offset
                // settles.
                Rect r = new Rect();
                mScrollView.getWindowVisibleDisplayFrame(r);
                int screenHeight = mScrollView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // A difference of 150 pixels or less counts as keyboard hidden and scrolls back to
                // the top.
                if (heightDifference > 150) {
                    int location[] = new int[2];
                    loginBtnSign.getLocationInWindow(location);
                    int scrollHeight = (location[1] + loginBtnSign.getHeight()) - r.bottom;
                    scrollOffset = scrollHeight + scrollOffset;
                } else {
                    scrollOffset = 0;
                }
                mScrollView.scrollTo(0, scrollOffset);
            }
        });
    }

    @Override
    public void showProgressDialog(String msg) {
        super.showProgressDialog(msg);
        progressDialog.setCancelable(false);
    }

    @OnClick({R.id.login_btn_sign, R.id.login_tv_forget_pwd, R.id.login_tv_msg_sign,
            R.id.login_btn_code, R.id.login_iv_wechat, R.id.login_iv_qq, R.id.login_iv_weibo})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_code:
                sendLoginCode();
                break;
            case R.id.login_btn_sign:
                submitLogin();
                break;
            case R.id.login_tv_msg_sign:
                toggleLoginMode();
                break;
            case R.id.login_tv_forget_pwd:
                launchActivity(RecovewPwdActivity.class);
                break;

            case R.id.login_iv_qq:
                loginWithPlatform(QQ.NAME);
                break;

            case R.id.login_iv_weibo:
                loginWithPlatform(SinaWeibo.NAME);
                break;

            case R.id.login_iv_wechat:
                loginWithPlatform(Wechat.NAME);
                break;
        }
    }

    /**
     * In SMS mode the code button appears, the account field asks for a mobile number without its
     * clear icon, and the second field takes the verification code.
     */
    void toggleLoginMode() {
        if (smsLogin) {
            loginTvMsgSign.setText(R.string.login_message_sign);
            loginBtnCode.setVisibility(View.GONE);

            loginEtAccount.setHint(R.string.login_mobile_or_email);
            loginEtAccount.setClearIconVisible(true);
            loginEtPwd.setHint(R.string.login_password);
            smsLogin = false;
        } else {
            loginTvMsgSign.setText(R.string.login_account_and_pwd);
            loginBtnCode.setVisibility(View.VISIBLE);

            loginEtAccount.setHint(R.string.login_mobile_number);
            loginEtAccount.setClearIconVisible(false);
            loginEtPwd.setHint(R.string.login_verification_code);
            smsLogin = true;
        }
    }

    void sendLoginCode() {
        String username = loginEtAccount.getText().toString();

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // tag(this) ties the request to this screen, so onDestroy's cancelTag cancels it if still
        // pending.
        OkGo.<XTResponse<Void>>post("https://center.example/app3.0.0/app/appPhoneCode/sendCodeForLogin.do")
                .tag(this)
                .params("loginName", username)
                .execute(new DialogJsonCallback<XTResponse<Void>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<Void>> response) {
                        ToastUtil.showToast(response.body().message);
                        new CountDownTimerUtils(loginBtnCode).start();
                    }
                });
    }

    void submitLogin() {
        // Hides the soft keyboard first so the progress dialog and toasts are not covered.
        CommonUtils.hiddenInput(this);

        String username = loginEtAccount.getText().toString();
        String pwdOrCode = loginEtPwd.getText().toString();

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请填入用户名");
            return;
        }

        if (TextUtils.isEmpty(pwdOrCode)) {
            if (smsLogin) {
                ToastUtil.showToast("请填入短信验证码");
            } else {
                ToastUtil.showToast("请填入密码");
            }
            return;
        }

        // The second field holds either the password or the SMS code, depending on smsLogin.
        loginWithAccount(username, pwdOrCode);
    }

    public void loginWithPlatform(final String platformName) {

        // LoginApi runs the platform authorization. onLogin then maps each platform's profile keys
        // into one set of fields, taking openid from the platform's stored user id.
        final Platform platform = ShareSDK.getPlatform(platformName);

        LoginApi api = new LoginApi();
        api.setPlatform(platformName);
        api.login(platform);

        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platformTag, HashMap<String, Object> res) {
                String openid = platform.getDb().getUserId();
                String type;
                String nickName;
                String headPicUrl;
                int sex;
                String unionid = "";
                // loginType is the same for all three platforms. unionid is filled only for WeChat
                // and stays "" otherwise.
                String loginType = "502";
                if (platformName.equals(Wechat.NAME)) {
                    nickName = (String) res.get("nickname");
                    headPicUrl = (String) res.get("headimgurl");
                    sex = (int) res.get("sex");
                    type = "weixin";
                    unionid = (String) res.get("unionid");
                } else if (platformName.equals(SinaWeibo.NAME)) {
                    nickName = (String) res.get("name");
                    String userSex = (String) res.get("gender");
                    // Weibo reports gender as a code. "m" maps to 0 and any other value maps to 1.
                    // The QQ branch does the same with its own gender string.
                    if (userSex.equals("m")) {
                        sex = 0;
                    } else {
                        sex = 1;
                    }
                    headPicUrl = (String) res.get("avatar_large");
                    type = "weibo";
                } else {
                    nickName = (String) res.get("nickname");
                    headPicUrl = (String) res.get("figureurl_qq_2");
                    String userSex = (String) res.get("gender");
                    if (userSex.equals("男")) {
                        sex = 0;
                    } else {
                        sex = 1;
                    }
                    type = "qq";
                }
                // The progress dialog opens here, once the platform profile has arrived, and
                // onError below closes it.
                showProgressDialog("登录中");
                loginWithThirdParty(type, openid, nickName, headPicUrl, sex, loginType, unionid);
                return true;
            }
            @Override
            public boolean onRegister(UserInfo info) {
                // Returning false means the listener takes no action on a register callback.
                return false;
            }
        });
    }

    /**
     * 第三方帐号登录
     */
    private void loginWithThirdParty(String type, String openid, String nickname, String headimgurl, int sex, String loginType, String unionid) {
        // The reply is read as a raw String because the shape of data depends on statusCode: it
        // carries fastLoginId on one branch and kssoid on another, and handleLoginResponse
        // branches on it before parsing further.
        OkGo.<String>post("https://center.example/auth/app/login.do")
                .tag(this)
                .params("type", type)
                .params("openid", openid)
                .params("nickname", nickname)
                .params("headimgurl", headimgurl)
                .params("sex", sex)
                .params("loginType", loginType)
                .params("unionid", unionid)
                .execute(new DialogJsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleLoginResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showToast("登录失败");
                    }
                });
    }

    private void handleLoginResponse(String response) {

        try {
            JSONObject object = new JSONObject(response);
            int statusCode = object.getInt("statusCode");
            // A missing statusCode or data throws JSONException, which lands in the catch below
            // and shows the failure toast.
            JSONObject data = (JSONObject) object.get("data");

            // For example, {"statusCode":204,"data":{"fastLoginId":"x"}} closes the progress
            // dialog and asks whether to fast-login. Confirming starts FastLoginActivity with "x"
            // under request code 100.
            if (statusCode == 204) {
                dismissProgressDialog();

                final String fastLoginId = data.getString("fastLoginId");
                AlertDialogUtils.showDoubleButtonDialog(this, "你的帐号未绑定，是否进行快速登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(LoginActivity.this, FastLoginActivity.class);
                        intent.putExtra("fastLoginId", fastLoginId);
                        startActivityForResult(intent, 100);
                    }
                });

            } else if (statusCode == 200) {
                // kssoid is saved only when present. In either case the chain continues with the
                // progress dialog still open.
                if (data.has("kssoid")) {
                    String kssoid = data.getString("kssoid");
                    SPUtils.put("kssoid", kssoid);
                }
                fetchImToken(false);
            } else {
                // Any other status shows the server's message and ends the attempt.
                ToastUtil.showToast(object.getString("message"));
                dismissProgressDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtil.showToast("登录失败");
        }
    }

    /**
     * Password mode sends type 200 with "password". SMS mode sends type 300 with "dynamicCode".
     * For example, a code login posts type=300, name, dynamicCode.
     */
    private void loginWithAccount(final String username, String pwdOrCode) {
        int type;
        String paramKey;
        paramKey = "password";
        type = 200;

        if (smsLogin) {
            paramKey = "dynamicCode";
            type = 300;
        }
        showProgressDialog("登录中");

        OkGo.<XTResponse<SSOIDBean>>post("https://center.example/app3.0.0/login/login.do")
                .tag(this)
                .params("type", type)
                .params("name", username)
                .params(paramKey, pwdOrCode)
                .execute(new JsonCallback<XTResponse<SSOIDBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<SSOIDBean>> response) {
                        // Stores loginName for the next prefill, plus the session values that
                        // fetchImToken's request relies on being present.
                        SSOIDBean ssoidBean = response.body().data;
                        String userId = ssoidBean.getCustomerId();
                        String kssoid = ssoidBean.getKssoid();
                        SPUtils.put("loginName", username);
                        SPUtils.put("userId", userId);
                        SPUtils.put("kssoid", kssoid);
                        fetchImToken(false);
                    }

                    @Override
                    public void onError(Response<XTResponse<SSOIDBean>> response) {
                        // Only the error path closes the dialog here. On success it stays up until
                        // saveUserInfo.
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }


    private void fetchUserInfo() {
        OkGo.<XTResponse<UserBean>>post("https://center.example/app3.0.0/app/customer/accessPersonalInsideInformation")
                .tag(this)
                .execute(new JsonCallback<XTResponse<UserBean>>(LoginActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserBean>> response) {
                        // saveUserInfo runs only for a non-null profile, and it is what closes the
                        // dialog and finishes the screen.
                        userBean = response.body().data;
                        if (null != userBean) {
                            saveUserInfo(userBean);
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<UserBean>> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }


                });
    }

    /**
     * 保存用户信息
     *
     * @param user
     */
    private void saveUserInfo(UserBean user) {

        // The profile goes into UserCache and SPUtils. userId is overwritten with the profile's
        // id.
        UserCache.setUser(user);
        SPUtils.put("userId", user.getUserId());
        SPUtils.put("userName", user.getNickName());
        SPUtils.put("phone", user.getLoginPhone());

        MobclickAgent.onProfileSignIn(user.getUserId());

        // Refreshes RongIM's cached name and avatar for this user so chat views show the current
        // profile.
        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(user.getUserId(), user.getNickName(), Uri.parse(user.getHeadPicUrl())));

        // When opened with fromWhere "LoginActivity", this screen hands back result 1993 and posts
        // a sticky EventMessage that later EventBus subscribers still receive. Otherwise it opens
        // MainActivity with this intent's extras and notifies the app.
        if (fromWhere != null && fromWhere.equals("LoginActivity")) {
            setResult(1993);
            EventBus.getDefault().postSticky(new EventMessage<>(99));
        } else {
            launchActivity(MainActivity.class, getIntent().getExtras());
            app.onLoginSuccess();
        }

        // In both branches ChatService starts, the dialog closes and the screen finishes.
        startService(new Intent(this, ChatService.class));
        dismissProgressDialog();
        finish();
    }

    private void fetchImToken(boolean isRefresh) {
        // The first call passes false and asks for "oldToken". onTokenIncorrect calls again with
        // true to ask for "newToken".
        String tokenType = isRefresh ? "newToken" : "oldToken";
        OkGo.<XTResponse<IMToken>>post("https://center.example/thirdApi4/token/getToken")
                .tag(this)
                .params("tokenType", tokenType)
                .execute(new JsonCallback<XTResponse<IMToken>>(LoginActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<IMToken>> response) {
                        IMToken imToken = response.body().data;
                        String token = imToken.getToken();
                        SPUtils.put("loginToken", token);
                        connectRongIM(token);
                    }

                    @Override
                    public void onError(Response<XTResponse<IMToken>> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        // Removes the session values saved by the login step, so a login whose
                        // token step failed leaves no userId or kssoid behind.
                        SPUtils.remove("userId");
                        SPUtils.remove("kssoid");
                    }
                });
    }

    private void connectRongIM(String token) {
        // RongIM.connect reports one of three outcomes: a bad token triggers a refetch, success
        // continues to fetchUserInfo, and an error ends the attempt.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                //Token 无效，重新获取新的 Token
                fetchImToken(true);
            }

            @Override
            public void onSuccess(String userId) {
                //连接建立成功。
                onConnected(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //连接建立失败。
                ToastUtil.showToast("连接失败");
                dismissProgressDialog();
                // Same cleanup as fetchImToken's error path: the session values from the login
                // step are removed.
                SPUtils.remove("userId");
                SPUtils.remove("kssoid");
            }

            // Not a callback override. It is a helper called from onSuccess to run the last step
            // of the chain.
            public void onConnected(String s) {
                fetchUserInfo();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 200 from FastLoginActivity resumes the chain. That screen
        // has already stored kssoid and userId, so this reopens the dialog and continues from the
        // token step.
        if (requestCode == 100) {
            if (resultCode == 200) {
                showProgressDialog("登录中");

                loadUserInfo();
                fetchImToken(false);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelTag cancels this screen's pending OkGo requests only.
        OkGo.getInstance().cancelTag(this);
    }
}
