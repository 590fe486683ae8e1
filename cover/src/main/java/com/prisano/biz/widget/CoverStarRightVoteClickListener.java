package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The right side's vote button; same target as CoverStarLeftVoteClickListener, so both sides
 * trigger onVoteClick with debouncing.
 */
class CoverStarRightVoteClickListener extends DebouncingOnClickListener {
    final CoverStarView_ViewBinding binding;
    final CoverStarView view;

    CoverStarRightVoteClickListener(CoverStarView_ViewBinding binding, CoverStarView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.onVoteClick(view);
    }
}
