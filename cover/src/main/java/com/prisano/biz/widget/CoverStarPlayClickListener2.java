package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same target as CoverStarPlayClickListener, so a second view can also trigger onPlayClick with
 * debouncing.
 */
class CoverStarPlayClickListener2 extends DebouncingOnClickListener {
    final CoverStarView_ViewBinding binding;
    final CoverStarView view;

    CoverStarPlayClickListener2(CoverStarView_ViewBinding binding, CoverStarView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.onPlayClick(view);
    }
}
