package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same target as CoverStarVoteClickListener, so a second view can also trigger onVoteClick with
 * debouncing.
 */
class CoverStarVoteClickListener2 extends DebouncingOnClickListener {
    final CoverStarView_ViewBinding binding;
    final CoverStarView view;

    CoverStarVoteClickListener2(CoverStarView_ViewBinding binding, CoverStarView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.onVoteClick(view);
    }
}
