package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the user tab (tv_user) to CoverSearchActivity1.onClick with the
 * tapped view.
 */
class CoverSearchUserTabListener extends DebouncingOnClickListener {
    final CoverSearchActivity1_ViewBinding binding;
    final CoverSearchActivity1 activity;

    CoverSearchUserTabListener(CoverSearchActivity1_ViewBinding binding, CoverSearchActivity1 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed so onClick can tell the bound views apart.
        this.activity.onClick(view);
    }
}
