/*
 * Connects the customer-service screen's views to its activity. The constructor looks up each
 * required view in the given root and stores the typed view in the activity's fields. Clicks on
 * the online, phone and more rows all go to the same goCustomerService handler, which receives the
 * clicked view and can use it to tell the rows apart. Unbind only drops the reference to the
 * activity.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
    protected T target;

    /**
     * Row views are kept here after binding; moreView is bound only for its click and has no
     * matching field in the activity.
     */
    private View rlOnlineView;
    private View rlPhoneView;
    private View moreView;

    @UiThread
    public CustomerServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.at_customer_rl_online, "field 'rlOnline' and method 'goCustomerService'");
        target.rlOnline = Utils.castView(view, R.id.at_customer_rl_online, "field 'rlOnline'", RelativeLayout.class);
        rlOnlineView = view;
        // The debouncing listener drops a second rapid tap, so goCustomerService does not run
        // twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCustomerService(p0);
            }
        });

        // tvPhone has no click handler, so it is looked up and cast in a single step.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.at_customer_tv_phone_number, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.at_customer_rl_phone, "field 'rlPhone' and method 'goCustomerService'");
        target.rlPhone = Utils.castView(view, R.id.at_customer_rl_phone, "field 'rlPhone'", RelativeLayout.class);
        rlPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCustomerService(p0);
            }
        });

        // The description names only the method because this row is not stored in any activity
        // field.
        moreView = Utils.findRequiredView(source, R.id.at_customer_rl_more, "method 'goCustomerService'");
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCustomerService(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of passing silently, so a double unbind shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
