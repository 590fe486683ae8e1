package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Targets CoverSearchActivity and forwards debounced taps on the MV tab (tv_mv) to its onClick.
 */
class CoverSearchActivityMvTabListener extends DebouncingOnClickListener {
    final CoverSearchActivity_ViewBinding binding;
    final CoverSearchActivity activity;

    CoverSearchActivityMvTabListener(CoverSearchActivity_ViewBinding binding, CoverSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is passed so onClick can branch on it.
        this.activity.onClick(view);
    }
}
