package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the MV tab (tv_mv) to CoverSearchActivity1.onClick, the same target
 * as CoverSearchUserTabListener.
 */
class CoverSearchMvTabListener extends DebouncingOnClickListener {
    final CoverSearchActivity1_ViewBinding binding;
    final CoverSearchActivity1 activity;

    CoverSearchMvTabListener(CoverSearchActivity1_ViewBinding binding, CoverSearchActivity1 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view identifies which bound view fired.
        this.activity.onClick(view);
    }
}
