package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The right side's play button; same target as CoverStarLeftPlayClickListener, so both sides
 * trigger onPlayClick with debouncing.
 */
class CoverStarRightPlayClickListener extends DebouncingOnClickListener {
    final CoverStarView_ViewBinding binding;
    final CoverStarView view;

    CoverStarRightPlayClickListener(CoverStarView_ViewBinding binding, CoverStarView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.onPlayClick(view);
    }
}
