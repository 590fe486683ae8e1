/*
 * Login screen offering phone plus SMS code, or sign-in through WeChat, QQ or Weibo. Button clicks
 * go to LoginPresenter. sendCode and login take the raw text of the phone and code fields. A
 * social button records loginType and asks the social SDK for the user's profile, which
 * authListener forwards to thirdPartyLogin. The presenter reports back through startCountDown,
 * onVerifyResult and the loading and error callbacks. loginType is shared between the click
 * handlers and the listener, so the listener sends the platform clicked last.
 */
package com.prisano.biz.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisano.biz.contract.LoginContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.presenter.LoginPresenter;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.CountDownTimerButton;
import com.prisano.biz.widget.PhoneEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.Map;

public class LoginFragment extends BaseFragment implements LoginContract.LoginView {
    @BindView(R.id.at_reg_et_phone)
    PhoneEditText etPhone;
    @BindView(R.id.at_reg_et_code)
    EditText etCode;
    @BindView(R.id.at_reg_btn_code)
    CountDownTimerButton btnCode;
    @BindView(R.id.at_reg_tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * 1 is WeChat, 2 is QQ and 3 is Weibo. It is sent as a string, so QQ becomes "2".
     */
    private int loginType;

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_login;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle(R.string.title_fast_login);
        mTitleBar.setLeftVisible(false);
        mTitleBar.setRightIcon(R.drawable.icon_close);
        // The right icon closes the screen the same way the back key does. The left button is
        // hidden.
        mTitleBar.setOnTitleRightClickListener(this::closePage);

        // Builds the agreement line from two appended pieces, with color and underline set through
        // SpanUtils.
        tvAgreement.setText(new SpanUtils()
                .append("我已阅读").append("《云帆注册协议》").setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_333333))
                .setUnderline().create());
    }

    private void closePage() {
        this.getActivity().onBackPressed();
    }

    /**
     * Sends the unvalidated phone text with type "1". The presenter answers through startCountDown
     * or showError.
     */
    @OnClick(R.id.at_reg_btn_code)
    void onCodeClick() {
        ((LoginPresenter)presenter).sendCode(this.getPhone(), "1");
    }

    @OnClick(R.id.at_reg_btn_login)
    void onLoginClick() {
        ((LoginPresenter)presenter).login(this.getPhone(),this.getCode());
    }

    /**
     * Each social handler sets loginType before the profile request, because authListener reads
     * the field only when the result arrives.
     */
    @OnClick(R.id.iv_wx_login)
    void onWXClick() {
        loginType = 1;
        UMShareAPI.get(this.getActivity()).getPlatformInfo(this.getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.iv_qq_login)
    void onQQClick() {
        loginType = 2;
        UMShareAPI.get(this.getActivity()).getPlatformInfo(this.getActivity(), SHARE_MEDIA.QQ, authListener);
    }

    @OnClick(R.id.iv_wb_login)
    void onWBClick() {
        loginType = 3;
        UMShareAPI.get(this.getActivity()).getPlatformInfo(this.getActivity(), SHARE_MEDIA.SINA, authListener);
    }

    @OnClick(R.id.at_reg_tv_agreement)
    void onAgreeClick() {
        BrowserUtils.openUrl(this, "https://center.app.example/protocol.html?type=2");
    }

    /**
     * The start, error and cancel callbacks are empty, so a sign-in that fails or is cancelled
     * leaves the screen unchanged.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String openId = data.get("uid");
            String unionId = data.get("unionid");
            // A missing unionid becomes an empty string. The other values are passed on as they
            // are and may be null.
            unionId = unionId == null ? "" : unionId;
            String nickname = data.get("name");
            String avatar = data.get("iconurl");
            String gender = data.get("gender");
            // "男" (male) maps to "0" and "女" (female) maps to "1". Any other value, including
            // null, maps to "2".
            String genderCode = TextUtils.equals(gender, "男") ? "0" :
                    (TextUtils.equals(gender, "女") ? "1" : "2");

            ((LoginPresenter) presenter).thirdPartyLogin(openId, unionId, nickname, genderCode, avatar, "" + loginType);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    public void startCountDown() {
        btnCode.start();
    }

    @Override
    public void onVerifyResult(int result) {
        // Result 0 closes the login screen. Any other value replaces the activity's whole content
        // area with LoginInfoFragment.
        if (result == 0) {
            this.getActivity().onBackPressed();
        } else {
            this.getActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new LoginInfoFragment()).commit();
        }
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.hideLoadingDialog();
    }

    @Override
    public void showError(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    private String getPhone() {
        return etPhone.getText().toString();
    }

    private String getCode() {
        return etCode.getText().toString();
    }


    @Override
    public void onDestroyView() {
        // Releases the social SDK instance for this activity before the view is torn down.
        UMShareAPI.get(this.getActivity()).release();
        super.onDestroyView();
    }
}
