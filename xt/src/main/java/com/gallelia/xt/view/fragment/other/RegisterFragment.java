/*
 * Runs the account registration screen: the user enters a mobile number, password and SMS code,
 * and must tick the agreement box to enable the submit button. The type argument set by
 * newInstance is read in onCreate and turned into the userType request parameter in onInit.
 * Submitting runs submitRegister, encryptAndRegister, register, fetchToken, connectIm and
 * fetchUserInfo, each started from the previous step's success callback, ending in onLoginSuccess.
 * A progress dialog stays up across this chain and is hidden on the failure paths, and ids stored
 * after registering are removed if the token or IM step fails.
 */
package com.gallelia.xt.view.fragment.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.IMToken;
import com.gallelia.xt.entity.login.SSOIDBean;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.service.ChatService;
import com.gallelia.xt.util.CountDownTimerUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.login.ArgreementActivity;
import com.gallelia.xt.view.activity.other.login.RegisterBasicInfoActivity;
import com.gallelia.xt.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.regex.Pattern;

/**
 * 注册界面fragment
 */
public class RegisterFragment extends LazyLoadFragment {

    @BindView(R.id.fm_reg_rl_account)
    RelativeLayout mFmRegRlAccount;
    /**
     * 输入手机号码
     */
    @BindView(R.id.fm_reg_mobile_num)
    ClearEditText etMobile;
    /**
     * 输入密码
     */
    @BindView(R.id.fm_reg_et_pwd)
    EditText etPwd;
    /**
     * 显示/隐藏密码
     */
    @BindView(R.id.fm_reg_iv_show_pwd)
    ImageView ivShowPwd;
    /**
     * 输入短信验证码
     */
    @BindView(R.id.fm_reg_et_code)
    EditText etCode;
    /**
     * 发送短信验证码
     */
    @BindView(R.id.fm_reg_btn_code)
    TextView btnCode;

    /**
     * 同意平台服务协议
     */
    @BindView(R.id.fm_reg_check)
    CheckBox mCheckBox;
    @BindView(R.id.fm_reg_tv_argument)
    TextView tvArgument;
    @BindView(R.id.fm_reg_rl)
    LinearLayout mFmRegRl;
    /**
     * 注册
     */
    @BindView(R.id.fm_reg_btn_next)
    Button btnNext;

    /**
     * Raw type from the arguments; it stays 0 when no arguments were supplied, which selects the
     * company branch in onInit.
     */
    private int type;
    /**
     * Starts false, so the first toggle switches the field to visible input.
     */
    private boolean pwdVisible = false;
    /**
     * Account kind sent with the register request; it is set only in onInit, so register relies on
     * onInit having run first.
     */
    private String userType;

    /**
     * The type travels in the arguments bundle, and onLoginSuccess later forwards that same bundle
     * to the next activity.
     */
    public static RegisterFragment newInstance(int type) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            type = arguments.getInt("type");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_register,container,false);
    }

    /**
     * Uses bound views directly, so it must run after binding; the agreement text keeps its layout
     * wording but is rebuilt with the size and colour from resources.
     */
    @Override
    protected void onInit() {
        etMobile.setHint("请输入手机号");

        // Only this exact constant maps to musician; every other value, including the default 0,
        // registers a company account.
        if (type == 0x000000fa) {
            userType = "musician";
        } else {
            userType = "company";
        }
        tvArgument.setText(SpannableBuilderUtils.create(mActivity).append(tvArgument.getText().toString(),
                R.dimen.sp_14, R.color.fm_regist_agreement).build());
        // The listener reacts only to changes, so the submit button keeps the enabled state the
        // layout gives it until the box is first toggled.
        setupAgreementCheck();

    }

    private void setupAgreementCheck() {
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnNext.setEnabled(true);
                    btnNext.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    btnNext.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_login_seletot));
                } else {
                    btnNext.setEnabled(false);
                    btnNext.setTextColor(ContextCompat.getColor(mActivity, R.color.btn_false_bg_text));
                    btnNext.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_btn_reg_false));
                }
            }
        });
    }

    /**
     * One handler for the four bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.fm_reg_iv_show_pwd, R.id.fm_reg_btn_code, R.id.fm_reg_tv_argument, R.id.fm_reg_btn_next})
    void onPageClick(View v) {
        switch (v.getId()) {
            case R.id.fm_reg_iv_show_pwd:
                togglePwdVisibility();
                break;
            case R.id.fm_reg_btn_code:
                sendSmsCode();
                break;
            case R.id.fm_reg_tv_argument:
                startActivity(new Intent(mActivity, ArgreementActivity.class));
                break;
            case R.id.fm_reg_btn_next:
                submitRegister();
                break;
        }
    }

    /**
     * Only emptiness is checked here; the number's format is left to the server. On success the
     * code button runs a countdown and the server's message is shown, and no failure handling is
     * added in this callback.
     */
    private void sendSmsCode() {
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号");
        } else {
            OkGo.<XTResponse<Void>>post("https://center.example/ixtApp3.0.0/app/appPhoneCode/sendCodeForRegister.do")
                    .params("phone", mobile)
                    .execute(new DialogJsonCallback<XTResponse<Void>>(mActivity) {
                        @Override
                        public void onSuccess(Response<XTResponse<Void>> response) {
                            new CountDownTimerUtils(btnCode).start();
                            ToastUtil.showToast(response.body().message);
                        }
                    });
        }
    }

    /**
     * Checks run in order: mobile, password, code, then password format, and the first failure
     * shows its toast and stops. The anchored pattern must match the whole password, 3 to 20
     * letters, digits or underscores: abc_12 passes, while ab (too short) or abc-12 (hyphen) get
     * the format message.
     */
    private void submitRegister() {
        String mobile = etMobile.getText().toString();
        String pwd = etPwd.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入密码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
        } else if (Pattern.compile("^[a-zA-Z0-9_]{3,20}$").matcher(pwd).find()) {
            encryptAndRegister(mobile, pwd, code);
        } else {
            ToastUtil.showToast("密码格式错误，请输入由3~20个由数字、字母、下划线组成的字符串");
        }
    }

    /**
     * The loading dialog is made non-cancelable so it cannot be dismissed while the request chain
     * is still running.
     */
    @Override
    protected void showProgress() {
        super.showProgress();
        mLoadingDialog.setCancelable(false);
    }

    /**
     * The progress shown here is hidden only in a failure callback or in onLoginSuccess. The typed
     * password goes to the encrypt endpoint, and the string it returns, not the typed password, is
     * what register sends.
     */
    private void encryptAndRegister(String mobile, String pwd, String code) {
        showProgress();
        OkGo.<XTResponse<String>>post("https://center.example/ixtPush/strEncrypt")
                .params("str", pwd)
                .execute(new JsonCallback<XTResponse<String>>(mActivity) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        register(mobile, response.body().data, code);
                    }

                    @Override
                    public void onError(Response<XTResponse<String>> response) {
                        super.onError(response);
                        hideProgress();
                    }
                });
    }

    /**
     * userType comes from onInit, while userSource and registerType are fixed values. On success
     * the returned kssoid and customer id are stored before the token step, and fetchToken's and
     * connectIm's error paths remove them again.
     */
    private void register(String mobile, String pwd, String code) {
        OkGo.<XTResponse<SSOIDBean>>post("https://center.example/ixtApp3.0.0/login/register.do")
                .params("type", userType)
                .params("loginName", mobile)
                .params("passWord", pwd)
                .params("code", code)
                .params("userSource", "IXT")
                .params("registerType", 102)
                .execute(new JsonCallback<XTResponse<SSOIDBean>>(mActivity) {
                    @Override
                    public void onSuccess(Response<XTResponse<SSOIDBean>> response) {
                        SSOIDBean ssoidBean = response.body().data;
                        String kssoid = ssoidBean.getKssoid();
                        String customerId = ssoidBean.getCustomerId();
                        SPUtils.put("kssoid", kssoid);
                        SPUtils.put("userId", customerId);
                        fetchToken(false);

                    }

                    @Override
                    public void onError(Response<XTResponse<SSOIDBean>> response) {
                        super.onError(response);
                        hideProgress();
                    }
                });
    }

    /**
     * 获取token
     */
    private void fetchToken(final boolean getNew) {
        // The first call, from register, asks for oldToken; newToken is requested only after the
        // IM server reports an incorrect token.
        String tokenType = getNew ? "newToken" : "oldToken";
        OkGo.<XTResponse<IMToken>>post("https://center.example/ixtThirdApi4/token/getToken")
                .params("tokenType", tokenType)
                .execute(new JsonCallback<XTResponse<IMToken>>(mActivity) {
                    @Override
                    public void onSuccess(Response<XTResponse<IMToken>> response) {
                        IMToken imToken = response.body().data;
                        // The token is stored before the connection attempt, so it stays stored
                        // even if the connection then fails.
                        SPUtils.put(mActivity, "loginToken", imToken.getToken());
                        connectIm(imToken.getToken());
                    }

                    @Override
                    public void onError(Response<XTResponse<IMToken>> response) {
                        super.onError(response);
                        hideProgress();
                        // Rolls back the ids stored by register, so a failed attempt does not
                        // leave them behind.
                        SPUtils.remove(mActivity, "userId");
                        SPUtils.remove(mActivity, "kssoid");
                    }
                });
    }


    private void connectIm(String token) {
        // Three outcomes: an incorrect token restarts fetchToken with getNew true, success moves
        // on to fetchUserInfo, and any other error hides progress and removes the stored ids, as
        // fetchToken's error path does.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                fetchToken(true);
            }

            @Override
            public void onSuccess(String s) {
                fetchUserInfo();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                hideProgress();
                SPUtils.remove(mActivity, "userId");
                SPUtils.remove(mActivity, "kssoid");
            }
        });
    }

    private void fetchUserInfo() {
        OkGo.<XTResponse<UserBean>>post("https://center.example/ixtApp3.0.0/app/customer/accessPersonalInsideInformation")
                .execute(new JsonCallback<XTResponse<UserBean>>(mActivity) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserBean>> response) {
                        UserBean userBean = response.body().data;
                        // A null user in the body ends the chain here without calling
                        // onLoginSuccess.
                        if (userBean != null) {
                            onLoginSuccess(userBean);
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<UserBean>> response) {
                        super.onError(response);
                        hideProgress();
                    }
                });
    }

    /**
     * userId is overwritten with the profile's user id, replacing the customer id stored by
     * register. Analytics sign-in and the IM user cache are then updated, progress is hidden and
     * the next screen opens with the original arguments, so it receives the same type. Finishing
     * the host activity means back navigation does not return to registration.
     */
    private void onLoginSuccess(UserBean user) {
        UserCache.saveUser(user);
        SPUtils.put("userId", user.getUserId());
        SPUtils.put(mActivity.getApplicationContext(),
                "userName", user.getNickName());
        SPUtils.put(mActivity.getApplicationContext(),
                "phone", user.getLoginPhone());

        MobclickAgent.onProfileSignIn(user.getUserId());
        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.
                UserInfo(user.getUserId(), user.getNickName(), Uri.parse(user.getHeadPicUrl())));
        hideProgress();
        Intent intent = new Intent(mActivity, RegisterBasicInfoActivity.class);
        intent.putExtras(getArguments());
        startActivity(intent);
        mActivity.startService(new Intent(mActivity, ChatService.class));
        mActivity.finish();
    }

    /**
     * Switches between masked text input and visible-password input, swapping the eye icon, and
     * flips pwdVisible to match.
     */
    private void togglePwdVisibility() {
        if (pwdVisible) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivShowPwd.setImageResource(R.mipmap.icon_hide_pwd);
            pwdVisible = false;
        } else {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivShowPwd.setImageResource(R.mipmap.icon_show_pwd);
            pwdVisible = true;
        }
        // Puts the cursor after the last character, since changing the input type can move it.
        etPwd.setSelection(etPwd.getText().length());
    }
}
