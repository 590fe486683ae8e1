package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Targets CoverSearchActivity and forwards debounced taps on the user tab (tv_user) to its onClick.
 */
class CoverSearchActivityUserTabListener extends DebouncingOnClickListener {
    final CoverSearchActivity_ViewBinding binding;
    final CoverSearchActivity activity;

    CoverSearchActivityUserTabListener(CoverSearchActivity_ViewBinding binding, CoverSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed so onClick can tell the bound views apart.
        this.activity.onClick(view);
    }
}
