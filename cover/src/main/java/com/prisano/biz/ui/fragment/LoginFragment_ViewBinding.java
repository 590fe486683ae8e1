/*
 * Connects LoginFragment's annotated fields and click handlers to views in the inflated layout,
 * and undoes both on unbind. Each clickable view is kept in its own field so unbind can remove the
 * listener set on it. The code button and the agreement text are both bound fields and click
 * targets, while the login and social buttons only get listeners. Every listener is a
 * DebouncingOnClickListener, which drops taps that come in quick succession, and forwards to the
 * matching package-private method on the target.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.CountDownTimerButton;
import com.prisano.biz.widget.PhoneEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Held only so that unbind can clear the listeners set on these views.
     */
    private View btnCodeView;
    private View tvAgreementView;
    private View loginButtonView;
    private View wxButtonView;
    private View qqButtonView;
    private View wbButtonView;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.at_reg_et_phone, "field 'etPhone'", PhoneEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.at_reg_et_code, "field 'etCode'", EditText.class);
        // Throws if the id is missing. The description names both the field and the method, so the
        // error points at both annotations.
        View view = Utils.findRequiredView(source, R.id.at_reg_btn_code, "field 'btnCode' and method 'onCodeClick'");
        // castView checks that the found view is a CountDownTimerButton before storing it.
        target.btnCode = Utils.castView(view, R.id.at_reg_btn_code, "field 'btnCode'", CountDownTimerButton.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.at_reg_tv_agreement, "field 'tvAgreement' and method 'onAgreeClick'");
        target.tvAgreement = Utils.castView(view, R.id.at_reg_tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onAgreeClick();
            }
        });

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);

        // The login button has no field in the fragment, so only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.at_reg_btn_login, "method 'onLoginClick'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onLoginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onWXClick'");
        wxButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onWXClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onQQClick'");
        qqButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onQQClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wb_login, "method 'onWBClick'");
        wbButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onWBClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.btnCode = null;
        target.tvAgreement = null;

        target.mTitleBar = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        wxButtonView.setOnClickListener(null);
        wxButtonView = null;
        qqButtonView.setOnClickListener(null);
        qqButtonView = null;
        wbButtonView.setOnClickListener(null);
        wbButtonView = null;
    }
}
