/*
 * Wires BalancePayActivity's phone, code-input, code-label and pay-button fields to their layout
 * views, and routes clicks on the code label and pay button into viewOnClick. Both clickable views
 * are kept in fields so unbind can detach their listeners. unbind nulls every field and throws if
 * called a second time.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class BalancePayActivity_ViewBinding<T extends BalancePayActivity> implements Unbinder {
    protected T target;

    private View tvCodeView;
    private View btnSignView;

    @UiThread
    public BalancePayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.at_balance_tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.at_balance_et_code, "field 'etCode'", EditText.class);

        // Clickable views are first found without a type so the same view can both fill the cast
        // field and get the listener; the description string names the field and method in the
        // error raised when the id is missing.
        tvCodeView = Utils.findRequiredView(source, R.id.at_balance_tv_code, "field 'tvCode' and method 'viewOnClick'");
        target.tvCode = Utils.castView(tvCodeView, R.id.at_balance_tv_code, "field 'tvCode'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives right after a handled one, so quick
        // double taps do not send two code requests or two payments.
        tvCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewOnClick(view);
            }
        });

        btnSignView = Utils.findRequiredView(source, R.id.at_balance_btn_pay, "field 'btnSign' and method 'viewOnClick'");
        target.btnSign = Utils.castView(btnSignView, R.id.at_balance_btn_pay, "field 'btnSign'", Button.class);
        btnSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewOnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.btnSign = null;

        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        btnSignView.setOnClickListener(null);
        btnSignView = null;
    }
}
