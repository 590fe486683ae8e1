/*
 * Wires LoginActivity's views from a root view. It fills seven activity fields and attaches click
 * listeners to seven views, each listener built from this binding and the activity. Every view
 * that gets a listener is also kept here so unbind can detach it. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.CountDownTimerTextView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * The seven views that carry listeners, kept only so unbind can remove them.
     */
    private View codeButtonView;
    private View agreementView;
    private View loginView;
    private View removeView;
    private View wxLoginView;
    private View qqLoginView;
    private View wbLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        // The decor view is the root, so the layout must be set before binding.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        // findRequiredViewAsType finds and casts in one step; it is used where no click method
        // shares the view.
        loginActivity.etPhone = Utils.findRequiredViewAsType(view, R.id.at_reg_et_phone, "field 'etPhone'", EditText.class);
        loginActivity.etCode = Utils.findRequiredViewAsType(view, R.id.at_reg_et_code, "field 'etCode'", EditText.class);
        // The code button is looked up once, then cast and given a listener, because it is both a
        // field and a click target.
        View viewCode = Utils.findRequiredView(view, R.id.at_reg_btn_code, "field 'btnCode' and method 'onCodeClick'");
        loginActivity.btnCode = Utils.castView(viewCode, R.id.at_reg_btn_code, "field 'btnCode'", CountDownTimerTextView.class);
        this.codeButtonView = viewCode;
        viewCode.setOnClickListener(new LoginCodeClickListener(this, loginActivity));
        View viewAgreement = Utils.findRequiredView(view, R.id.at_reg_tv_agreement, "field 'tvAgreement' and method 'onAgreeClick'");
        loginActivity.tvAgreement = Utils.castView(viewAgreement, R.id.at_reg_tv_agreement, "field 'tvAgreement'", TextView.class);
        this.agreementView = viewAgreement;
        viewAgreement.setOnClickListener(new LoginAgreeClickListener(this, loginActivity));
        View viewLogin = Utils.findRequiredView(view, R.id.at_reg_btn_login, "field 'tvLogin' and method 'onLoginClick'");
        loginActivity.tvLogin = Utils.castView(viewLogin, R.id.at_reg_btn_login, "field 'tvLogin'", TextView.class);
        this.loginView = viewLogin;
        viewLogin.setOnClickListener(new LoginButtonClickListener(this, loginActivity));
        loginActivity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View viewRemove = Utils.findRequiredView(view, R.id.iv_remove, "field 'mIvRemove' and method 'onRemoveClick'");
        loginActivity.mIvRemove = Utils.castView(viewRemove, R.id.iv_remove, "field 'mIvRemove'", ImageView.class);
        this.removeView = viewRemove;
        viewRemove.setOnClickListener(new LoginRemoveClickListener(this, loginActivity));
        // The three social-login views only get listeners; no activity field points at them, so
        // unbind only detaches their listeners.
        View viewWx = Utils.findRequiredView(view, R.id.iv_wx_login, "method 'onWXClick'");
        this.wxLoginView = viewWx;
        viewWx.setOnClickListener(new LoginWeChatClickListener(this, loginActivity));
        View viewQq = Utils.findRequiredView(view, R.id.iv_qq_login, "method 'onQQClick'");
        this.qqLoginView = viewQq;
        viewQq.setOnClickListener(new LoginQqClickListener(this, loginActivity));
        View viewWb = Utils.findRequiredView(view, R.id.iv_wb_login, "method 'onWBClick'");
        this.wbLoginView = viewWb;
        viewWb.setOnClickListener(new LoginWeiboClickListener(this, loginActivity));
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first turns a repeated unbind into the exception above.
        this.target = null;
        loginActivity.etPhone = null;
        loginActivity.etCode = null;
        loginActivity.btnCode = null;
        loginActivity.tvAgreement = null;
        loginActivity.tvLogin = null;
        loginActivity.mTitleBar = null;
        loginActivity.mIvRemove = null;
        // Every stored view is non-null here because the constructor set all seven.
        this.codeButtonView.setOnClickListener(null);
        this.codeButtonView = null;
        this.agreementView.setOnClickListener(null);
        this.agreementView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.removeView.setOnClickListener(null);
        this.removeView = null;
        this.wxLoginView.setOnClickListener(null);
        this.wxLoginView = null;
        this.qqLoginView.setOnClickListener(null);
        this.qqLoginView = null;
        this.wbLoginView.setOnClickListener(null);
        this.wbLoginView = null;
    }
}
