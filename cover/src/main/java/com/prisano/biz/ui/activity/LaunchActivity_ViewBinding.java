/*
 * Binds LaunchActivity's background image and skip button from a root view, stores them on the
 * activity and attaches click listeners built from this binding and the activity; unbind reverses
 * every step and may run only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.prisano.business.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;
    private View bgView;
    private View skipView;

    @UiThread
    public LaunchActivity_ViewBinding(LaunchActivity launchActivity) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(launchActivity, launchActivity.getWindow().getDecorView());
    }

    @UiThread
    public LaunchActivity_ViewBinding(LaunchActivity launchActivity, View view) {
        this.target = launchActivity;
        // findRequiredView fails with the given description if iv_bg is absent, and castView fails
        // if that view is not an ImageView.
        View viewBg = Utils.findRequiredView(view, R.id.iv_bg, "field 'mIvBg' and method 'onBgClick'");
        launchActivity.mIvBg = Utils.castView(viewBg, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        this.bgView = viewBg;
        viewBg.setOnClickListener(new LaunchBgClickListener(this, launchActivity));
        View viewSkip = Utils.findRequiredView(view, R.id.btn_skip, "field 'mBtnSkip' and method 'onSkipClick'");
        launchActivity.mBtnSkip = Utils.castView(viewSkip, R.id.btn_skip, "field 'mBtnSkip'", MaterialButton.class);
        this.skipView = viewSkip;
        viewSkip.setOnClickListener(new SkipClickListener(this, launchActivity));
    }

    @Override
    @CallSuper
    public void unbind() {
        LaunchActivity launchActivity = this.target;
        if (launchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind hits the exception above.
        this.target = null;
        launchActivity.mIvBg = null;
        launchActivity.mBtnSkip = null;
        // Listeners are removed so the views stop holding the activity through them.
        this.bgView.setOnClickListener(null);
        this.bgView = null;
        this.skipView.setOnClickListener(null);
        this.skipView = null;
    }
}
