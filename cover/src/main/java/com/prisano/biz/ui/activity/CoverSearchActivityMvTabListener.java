package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Targets CoverSearchActivity and forwards debounced taps on the MV tab (tv_mv) to its onClick.
 */
class CoverSearchActivityMvTabListener extends DebouncingOnClickListener {
    final CoverSearchActivity_ViewBinding binding;
    final CoverSearchActivity activity;

    CoverSearchActivityMvTabListener(CoverSearchActivity_ViewBinding paramCoverSearchActivity_ViewBinding, CoverSearchActivity paramCoverSearchActivity) {
        this.binding = paramCoverSearchActivity_ViewBinding;
        this.activity = paramCoverSearchActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The tapped view is passed so onClick can branch on it.
        this.activity.onClick(paramView);
    }
}
