package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.gallelia.xt.R;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
    protected T target;

    private View rlOnlineView;
    private View rlPhoneView;
    private View moreView;

    @UiThread
    public CustomerServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = b.a(source, R.id.at_customer_rl_online, "field 'rlOnline' and method 'goCustomerService'");
        target.rlOnline = b.b(view, R.id.at_customer_rl_online, "field 'rlOnline'", RelativeLayout.class);
        rlOnlineView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.goCustomerService(p0);
            }
        });

        target.tvPhone = b.a(source, R.id.at_customer_tv_phone_number, "field 'tvPhone'", TextView.class);
        view = b.a(source, R.id.at_customer_rl_phone, "field 'rlPhone' and method 'goCustomerService'");
        target.rlPhone = b.b(view, R.id.at_customer_rl_phone, "field 'rlPhone'", RelativeLayout.class);
        rlPhoneView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.goCustomerService(p0);
            }
        });

        moreView = b.a(source, R.id.at_customer_rl_more, "method 'goCustomerService'");
        moreView.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.goCustomerService(p0);
            }
        });
    }

}
