package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverSearchActivity1.onCancel.
 */
class CoverSearchCancelListener extends DebouncingOnClickListener {
    final CoverSearchActivity1_ViewBinding binding;
    final CoverSearchActivity1 activity;

    CoverSearchCancelListener(CoverSearchActivity1_ViewBinding paramCoverSearchActivity1_ViewBinding, CoverSearchActivity1 paramCoverSearchActivity1) {
        this.binding = paramCoverSearchActivity1_ViewBinding;
        this.activity = paramCoverSearchActivity1;
    }

    @Override
    public void doClick(View paramView) {
        // The tapped view is not passed on; onCancel takes no arguments.
        this.activity.onCancel();
    }
}
