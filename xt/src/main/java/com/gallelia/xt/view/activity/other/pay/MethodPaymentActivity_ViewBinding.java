/*
 * Binds MethodPaymentActivity's balance row field and sends clicks on the balance, Alipay, WeChat
 * and UnionPay views to payOnClick. Only the balance view also fills a field on the activity; the
 * other three are looked up just to attach listeners. Each view is held in a field so unbind can
 * remove its listener, and unbind throws if called a second time.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class MethodPaymentActivity_ViewBinding<T extends MethodPaymentActivity> implements Unbinder {
    protected T target;

    private View balanceView;
    private View alipayView;
    private View wechatView;
    private View unionView;

    @UiThread
    public MethodPaymentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string goes into the error raised if the id is missing from the layout,
        // and names what needed the view.
        balanceView = Utils.findRequiredView(source, R.id.at_about_tv_pay_balance, "field 'stvBalance' and method 'payOnClick'");
        target.stvBalance = Utils.castView(balanceView, R.id.at_about_tv_pay_balance, "field 'stvBalance'", SuperTextView.class);
        // Debouncing keeps a fast double tap from starting two payment requests, because
        // payOnClick sends a request on every call.
        balanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.payOnClick(view);
            }
        });

        alipayView = Utils.findRequiredView(source, R.id.at_about_tv_pay_alipay, "method 'payOnClick'");
        alipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.payOnClick(view);
            }
        });

        wechatView = Utils.findRequiredView(source, R.id.at_about_tv_pay_wechat, "method 'payOnClick'");
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.payOnClick(view);
            }
        });

        unionView = Utils.findRequiredView(source, R.id.at_about_tv_pay_union, "method 'payOnClick'");
        unionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.payOnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the views so that a repeated unbind fails at the check above.
        this.target = null;

        target.stvBalance = null;

        balanceView.setOnClickListener(null);
        balanceView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        unionView.setOnClickListener(null);
        unionView = null;
    }
}
