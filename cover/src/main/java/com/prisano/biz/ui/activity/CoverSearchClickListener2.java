package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverSearchActivity1.onClick, the same target as
 * CoverSearchClickListener.
 */
class CoverSearchClickListener2 extends DebouncingOnClickListener {
    final CoverSearchActivity1_ViewBinding binding;
    final CoverSearchActivity1 activity;

    CoverSearchClickListener2(CoverSearchActivity1_ViewBinding paramCoverSearchActivity1_ViewBinding, CoverSearchActivity1 paramCoverSearchActivity1) {
        this.binding = paramCoverSearchActivity1_ViewBinding;
        this.activity = paramCoverSearchActivity1;
    }

    @Override
    public void doClick(View paramView) {
        // The view identifies which bound view fired.
        this.activity.onClick(paramView);
    }
}
