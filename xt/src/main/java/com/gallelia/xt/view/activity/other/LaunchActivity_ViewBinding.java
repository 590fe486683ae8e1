package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.gallelia.xt.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
    protected T target;

    private View imageAdView;
    private View tvTimeView;

    @UiThread
    public LaunchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = b.a(source, R.id.at_launch_iv_ad, "field 'imageAd' and method 'click'");
        target.imageAd = b.b(view, R.id.at_launch_iv_ad, "field 'imageAd'", ImageView.class);
        imageAdView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.click(p0);
            }
        });

        view = b.a(source, R.id.at_launch_tv_time, "field 'tvTime' and method 'click'");
        target.tvTime = b.b(view, R.id.at_launch_tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.click(p0);
            }
        });

        target.mLinearLayout = b.a(source, R.id.at_launch_ll, "field 'mLinearLayout'", LinearLayout.class);
    }

}
