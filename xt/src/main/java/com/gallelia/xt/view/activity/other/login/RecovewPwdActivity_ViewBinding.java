/*
 * Looks up the recovery screen's four views in the inflated layout, stores them in the activity's
 * fields, and attaches debounced click listeners to the code and next buttons. The constructor
 * runs on the UI thread once the layout exists. unbind clears the fields and listeners, and a
 * second unbind throws because target is already null.
 */
package com.gallelia.xt.view.activity.other.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

/**
 * Binds the recovery screen. The code button calls getDynamicCode and the next button calls
 * goChangePwd.
 */
public class RecovewPwdActivity_ViewBinding<T extends RecovewPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener. It is the same view object stored in ivCode.
     */
    private View codeView;

    private View nextView;

    @UiThread
    public RecovewPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one call, throwing if the id is missing or the
        // view has another type.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.recover_et_account, "field 'etAccount'", EditText.class);
        // Throws if recover_btn_code is missing. castView also throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.recover_btn_code, "field 'ivCode' and method 'getDynamicCode'");
        target.ivCode = Utils.castView(view, R.id.recover_btn_code, "field 'ivCode'", TextView.class);
        codeView = view;
        // Debounced, so a double tap within one frame sends only one code request.
        codeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity method takes no view, since each listener serves exactly one
                // button.
                target.getDynamicCode();
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.recover_et_code, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.recover_btn_next, "field 'btnNext' and method 'goChangePwd'");
        target.btnNext = Utils.castView(view, R.id.recover_btn_next, "field 'btnNext'", Button.class);
        nextView = view;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goChangePwd();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, when the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etAccount = null;
        target.ivCode = null;
        target.etPwd = null;
        target.btnNext = null;

        // Clearing the listener stops the view from holding the anonymous class, which captures
        // target.
        codeView.setOnClickListener(null);
        codeView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
