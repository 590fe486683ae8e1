package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to UploadThemeActivity.onSelectClick.
 */
class UploadThemeSelectListener extends DebouncingOnClickListener {
    final UploadThemeActivity_ViewBinding binding;
    final UploadThemeActivity activity;

    UploadThemeSelectListener(UploadThemeActivity_ViewBinding paramUploadThemeActivity_ViewBinding, UploadThemeActivity paramUploadThemeActivity) {
        this.binding = paramUploadThemeActivity_ViewBinding;
        this.activity = paramUploadThemeActivity;
    }

    @Override
    public void doClick(View paramView) {
        // onSelectClick takes no arguments, so the tapped view is dropped.
        this.activity.onSelectClick();
    }
}
