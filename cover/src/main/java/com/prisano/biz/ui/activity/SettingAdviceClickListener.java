/*
 * Debounced adapter that holds SettingActivity and its ViewBinding. Taps arriving before the base
 * class re-enables clicks are ignored, and the tapped view goes to the shared onViewClick so it
 * can tell this row apart.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the advice view (tv_advice_more) to SettingActivity.onViewClick.
 */
class SettingAdviceClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    SettingAdviceClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
