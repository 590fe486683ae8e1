/*
 * Binds the sign-up form's two inputs, two labels and confirm button into SignUpActivity, and
 * routes debounced clicks on the button to onClickSignUp. unbind() nulls those fields, detaches
 * the listener and clears the target, and a second call returns at once.
 */
package com.gallelia.xt.view.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the button's listener after target.btnSure has been nulled.
     */
    private View viewSure;

    @UiThread
    public SignUpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.at_sign_up_et_price, "field 'etPrice'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.at_sign_up_et_content, "field 'etContent'", EditText.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.at_sign_up_tv_remind, "field 'tvRemind'", TextView.class);
        // The button is both stored in a field and given a listener, so it is found as a plain
        // View and then cast.
        view = Utils.findRequiredView(source, R.id.at_sign_up_btn_sure, "field 'btnSure' and method 'onClickSignUp'");
        target.btnSure = Utils.castView(view, R.id.at_sign_up_btn_sure, "field 'btnSure'", Button.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSignUp();
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.at_sign_up_tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        // Release the bound views and the click listener
        target.etPrice = null;
        target.etContent = null;
        target.tvRemind = null;
        target.btnSure = null;
        target.tvPrice = null;

        // Dropping the listener also drops its captured reference to the activity.
        viewSure.setOnClickListener(null);
        viewSure = null;

        target = null;
    }

}
