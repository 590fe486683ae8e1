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

    SettingLogoutClickListener(SettingActivity_ViewBinding paramSettingActivity_ViewBinding, SettingActivity paramSettingActivity) {
        this.binding = paramSettingActivity_ViewBinding;
        this.activity = paramSettingActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view identifies which bound view was tapped.
        this.activity.onViewClick(paramView);
    }
}
