/*
 * Debounced click listener that calls LaunchActivity.onBgClick on a tap of the background, without
 * the view. Taps that arrive before ButterKnife re-enables clicks are dropped.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LaunchBgClickListener extends DebouncingOnClickListener {
    final LaunchActivity_ViewBinding binding;
    final LaunchActivity activity;

    LaunchBgClickListener(LaunchActivity_ViewBinding binding, LaunchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBgClick();
    }
}
