package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the background to LaunchActivity.onBgClick.
 */
class LaunchBgClickListener extends DebouncingOnClickListener {
    final LaunchActivity_ViewBinding binding;
    final LaunchActivity activity;

    LaunchBgClickListener(LaunchActivity_ViewBinding paramLaunchActivity_ViewBinding, LaunchActivity paramLaunchActivity) {
        this.binding = paramLaunchActivity_ViewBinding;
        this.activity = paramLaunchActivity;
    }

    @Override
    public void doClick(View paramView) {
        // onBgClick takes no arguments.
        this.activity.onBgClick();
    }
}
