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

    CoverSearchUserTabListener(CoverSearchActivity1_ViewBinding paramCoverSearchActivity1_ViewBinding, CoverSearchActivity1 paramCoverSearchActivity1) {
        this.binding = paramCoverSearchActivity1_ViewBinding;
        this.activity = paramCoverSearchActivity1;
    }

    @Override
    public void doClick(View paramView) {
        // The view is passed so onClick can tell the bound views apart.
        this.activity.onClick(paramView);
    }
}
