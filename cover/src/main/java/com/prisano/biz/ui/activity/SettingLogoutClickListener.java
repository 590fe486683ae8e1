package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the logout button (btn_logout_more) to SettingActivity.onViewClick,
 * shared with the other SettingActivity click listeners.
 */
class SettingLogoutClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view identifies which bound view was tapped.
        this.activity.onViewClick(view);
    }
}
