/*
 * Connects BindActivity's two labels and its change button to layout views and sends button clicks
 * to goChangeActivity. unbind reverses this and can run only once; it throws if the target was
 * already cleared.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class BindActivity_ViewBinding<T extends BindActivity> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can detach the click listener.
     */
    private View changeView;

    @UiThread
    public BindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvThing = Utils.findRequiredViewAsType(source, R.id.at_bind_tv_thing, "field 'tvThing'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.at_bind_tv_name, "field 'tvName'", TextView.class);
        View view;
        // One lookup serves both the btnChange field and the click handler, and the debouncing
        // listener guards against rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.at_bind_btn_change, "field 'btnChange' and method 'goChangeActivity'");
        target.btnChange = Utils.castView(view, R.id.at_bind_btn_change, "field 'btnChange'", Button.class);
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goChangeActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvThing = null;
        target.tvName = null;
        target.btnChange = null;

        changeView.setOnClickListener(null);
        changeView = null;


        this.target = null;
    }
}
