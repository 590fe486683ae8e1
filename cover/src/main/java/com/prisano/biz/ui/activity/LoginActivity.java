/*
 * Runs the login screen, either by phone number and SMS code or through a third-party platform
 * account. initView starts the send-code and login buttons disabled and attaches watchers to both
 * inputs. Sending a code calls the presenter, and the countdown starts only when the presenter
 * reports back through onCodeSent. A successful login stores the token and user id in UserSession,
 * broadcasts a LoginEvent and closes the screen. For a third-party login, authorize records the
 * platform code in cerType and then requests the account info from UMShareAPI through
 * LoginAuthListener.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.contract.LoginContract;
import app.cover.MusicianCerPresenter;

import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.LoginBean;
import com.prisano.biz.bean.event.LoginEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.CountDownTimerTextView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/** Login by phone and verification code, or through a third-party account (ActivityNavigator.startLogin). */
public class LoginActivity extends BaseMvpActivity<MusicianCerPresenter, LoginContract.LoginView>
        implements LoginContract.LoginView {
    EditText etPhone;
    EditText etCode;
    CountDownTimerTextView btnCode;
    TextView tvAgreement;
    TextView tvLogin;
    TitleBar mTitleBar;
    ImageView mIvRemove;

    int inputLength;
    /**
     * Set by authorize to 1 for WEIXIN, 2 for QQ and 3 for SINA before each platform request
     * starts.
     */
    int cerType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected MusicianCerPresenter createPresenter() {
        return new MusicianCerPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("快速登录");
        tvAgreement.setText("我已阅读《云帆注册协议》");
        // Both buttons are disabled before any input has been typed.
        btnCode.setEnabled(false);
        tvLogin.setEnabled(false);
        mIvRemove.setVisibility(View.GONE);
        etPhone.addTextChangedListener(new PhoneInputWatcher(this));
        etCode.addTextChangedListener(new LoginInputWatcher(this));
    }

    void onCodeClick() {
        // getPhone strips spaces, so a phone entered as "138 0000 0000" is sent as "13800000000".
        presenter.sendVerifyCode(getPhone(), 1);
    }

    void onLoginClick() {
        presenter.login(getPhone(), getCode());
    }

    void onRemoveClick() {
        etPhone.setText("");
    }

    void onAgreeClick() {
        UiUtils.openWebActivity(this, "https://center.app.example/protocol.html?type=2");
    }

    void onWXClick() {
        authorize(1, SHARE_MEDIA.WEIXIN);
    }

    void onQQClick() {
        authorize(2, SHARE_MEDIA.QQ);
    }

    void onWBClick() {
        authorize(3, SHARE_MEDIA.SINA);
    }

    private void authorize(int type, SHARE_MEDIA platform) {
        cerType = type;
        // cerType is assigned before the request, so it already holds the platform code by the
        // time LoginAuthListener, which keeps this activity, is called.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new LoginAuthListener(this));
    }

    @Override
    public void onLoggedIn(LoginBean loginBean) {
        UserSession.getInstance().setToken(loginBean.getToken());
        UserSession.getInstance().setUserId(loginBean.getUserId());
        // Subscribers such as MainActivity.onLoginEvent reload the message count when this event
        // arrives.
        EventBus.getDefault().post(new LoginEvent());
        // A new user also gets RegisterInfoActivity started, but every successful login still ends
        // in finish.
        if (loginBean.getIsNewUser() == 1) {
            ActivityNavigator.startActivity(this, RegisterInfoActivity.class);
        }
        finish();
    }

    @Override
    public void onCodeSent() {
        btnCode.startCountDown();
    }

    @Override
    public void onPhoneVerified(int isMusician) {
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().replace(" ", "");
    }

    @Override
    public String getCode() {
        // Unlike getPhone, the code is returned exactly as typed, spaces included.
        return etCode.getText().toString();
    }
}
