/*
 * Attaches click handlers to the two option views so that they call goBankCash and goPayCash; only
 * listeners are bound, no fields. unbind detaches both listeners and clears target, and throws if
 * it runs twice.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CashActivity_ViewBinding<T extends CashActivity> implements Unbinder {
    protected T target;

    private View bankCashView;

    private View payCashView;

    @UiThread
    public CashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Both views are required, so a layout missing either id fails here, when binding, rather
        // than on a click.
        view = Utils.findRequiredView(source, R.id.at_cash_tv_bankcrad, "method 'goBankCash'");
        bankCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBankCash();
            }
        });
        view = Utils.findRequiredView(source, R.id.at_cash_tv_pay, "method 'goPayCash'");
        // Kept so that unbind can detach this second listener.
        payCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goPayCash();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        bankCashView.setOnClickListener(null);
        bankCashView = null;
        payCashView.setOnClickListener(null);
        payCashView = null;


        this.target = null;
    }
}
