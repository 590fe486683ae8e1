/*
 * Debounced click listener that runs UploadThemeActivity.onSelectClick on a tap, without passing
 * the view. Repeat taps are dropped until ButterKnife's base class re-enables clicks.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadThemeSelectListener extends DebouncingOnClickListener {
    final UploadThemeActivity_ViewBinding binding;
    final UploadThemeActivity activity;

    UploadThemeSelectListener(UploadThemeActivity_ViewBinding binding, UploadThemeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSelectClick();
    }
}
