/*
 * Connects ConfirmPaymentDetailsActivity to its inflated layout. The constructor looks up each
 * view by id and stores it in the matching activity field. It also wires the copy view's clicks to
 * copyText through a debouncing listener, which drops rapid repeat taps. unbind clears those
 * fields and the click listener, and a second unbind throws because target is already null. A
 * lookup throws when a required id is absent from the layout or has the wrong view type.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class ConfirmPaymentDetailsActivity_ViewBinding<T extends ConfirmPaymentDetailsActivity> implements Unbinder {
    protected T target;
    private View copyView;

    @UiThread
    public ConfirmPaymentDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.sTvPrice = Utils.findRequiredViewAsType(source, R.id.at_payment_details_tv_price, "field 'sTvPrice'", SuperTextView.class);
        target.sTvStatus = Utils.findRequiredViewAsType(source, R.id.at_payment_details_tv_status, "field 'sTvStatus'", SuperTextView.class);
        target.sTvRequestTime = Utils.findRequiredViewAsType(source, R.id.at_payment_details_tv_request_time, "field 'sTvRequestTime'", SuperTextView.class);
        target.sTvPaymentTime = Utils.findRequiredViewAsType(source, R.id.at_payment_details_tv_payment_time, "field 'sTvPaymentTime'", SuperTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.at_payment_details_tv_content, "field 'tvContent'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.at_payment_details_tv_number, "field 'tvNumber'", TextView.class);
        View view;
        // The copy view is both the tvCopy field and the click source. It is found once, cast for
        // the field, and kept in copyView so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.at_payment_details_tv_copy, "field 'tvCopy' and method 'copyText'");
        target.tvCopy = Utils.castView(view, R.id.at_payment_details_tv_copy, "field 'tvCopy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyText();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sTvPrice = null;
        target.sTvStatus = null;
        target.sTvRequestTime = null;
        target.sTvPaymentTime = null;
        target.tvContent = null;
        target.tvNumber = null;
        target.tvCopy = null;

        // Detaching the listener removes the view's reference to the target activity, which the
        // click callback holds.
        copyView.setOnClickListener(null);
        copyView = null;

        this.target = null;
    }
}
