/*
 * Forwards clicks that pass ButterKnife's debouncing to LaunchActivity's onSkipClick; the held
 * LaunchActivity_ViewBinding is not used when a click arrives.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkipClickListener extends DebouncingOnClickListener {

    final LaunchActivity_ViewBinding binding;
    final LaunchActivity activity;

    SkipClickListener(LaunchActivity_ViewBinding binding, LaunchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSkipClick();
    }
}
