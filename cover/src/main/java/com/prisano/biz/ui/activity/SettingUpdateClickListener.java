/*
 * Debounced adapter that holds SettingActivity and its ViewBinding. It passes the tapped view to
 * the shared onViewClick, where the view identifies this row, and drops taps that arrive before
 * clicks are re-enabled.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the update view (tv_update_more) to SettingActivity.onViewClick.
 */
class SettingUpdateClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    SettingUpdateClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
