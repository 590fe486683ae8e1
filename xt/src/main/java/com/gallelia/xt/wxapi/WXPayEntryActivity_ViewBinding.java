/*
 * Binds the payment completion views for WXPayEntryActivity. The constructor looks up the four
 * SuperTextViews by id, failing if one is missing or of another type, and wires the button to
 * closeActivity. unbind clears those fields and the click listener, then drops both references so
 * the binding holds nothing afterwards.
 */
package com.gallelia.xt.wxapi;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
    protected T target;

    private View closeButton;

    @UiThread
    public WXPayEntryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.stvTime = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_time, "field 'stvTime'", SuperTextView.class);
        target.stvNumber = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_number, "field 'stvNumber'", SuperTextView.class);
        target.stvMethod = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_method, "field 'stvMethod'", SuperTextView.class);
        target.stvPrice = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_price, "field 'stvPrice'", SuperTextView.class);

        closeButton = Utils.findRequiredView(source, R.id.at_pay_complete_btn, "method 'closeActivity'");
        // ButterKnife's debouncing listener drops clicks that follow too quickly, so a double tap
        // calls closeActivity only once.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.closeActivity();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.stvTime = null;
        target.stvNumber = null;
        target.stvMethod = null;
        target.stvPrice = null;
        // The listener is removed before the reference is dropped, because the button would
        // otherwise keep calling into the activity.
        closeButton.setOnClickListener(null);
        closeButton = null;
        this.target = null;
    }

}
