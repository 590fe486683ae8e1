/*
 * Binds the launch screen to its activity. The ad image and the time text are found, cast and
 * stored, and both send clicks to the activity's click method, which gets the tapped view. The
 * linear layout is stored with no listener. Unbind reverses all of this: it nulls the three
 * fields, detaches both listeners and clears the target last.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
    protected T target;

    private View imageAdView;
    private View tvTimeView;

    @UiThread
    public LaunchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so a layout without the ad
        // image fails during binding rather than later.
        view = Utils.findRequiredView(source, R.id.at_launch_iv_ad, "field 'imageAd' and method 'click'");
        target.imageAd = Utils.castView(view, R.id.at_launch_iv_ad, "field 'imageAd'", ImageView.class);
        imageAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.at_launch_tv_time, "field 'tvTime' and method 'click'");
        target.tvTime = Utils.castView(view, R.id.at_launch_tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.at_launch_ll, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the activity's fields be cleared through it before this.target is set
        // to null at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imageAd = null;
        target.tvTime = null;
        target.mLinearLayout = null;
        // Each listener holds the activity, so detaching them stops the views from keeping it
        // reachable.
        imageAdView.setOnClickListener(null);
        imageAdView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        this.target = null;
    }

}
