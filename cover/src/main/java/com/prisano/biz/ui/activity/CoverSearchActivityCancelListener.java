package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Targets CoverSearchActivity, not CoverSearchActivity1, and forwards debounced taps to its
 * onCancel.
 */
class CoverSearchActivityCancelListener extends DebouncingOnClickListener {
    final CoverSearchActivity_ViewBinding binding;
    final CoverSearchActivity activity;

    CoverSearchActivityCancelListener(CoverSearchActivity_ViewBinding paramCoverSearchActivity_ViewBinding, CoverSearchActivity paramCoverSearchActivity) {
        this.binding = paramCoverSearchActivity_ViewBinding;
        this.activity = paramCoverSearchActivity;
    }

    @Override
    public void doClick(View paramView) {
        // onCancel takes no arguments; the tapped view is dropped.
        this.activity.onCancel();
    }
}
