/*
 * Each accepted click is passed to CoverStarView.onPlayClick with the clicked widget; the
 * DebouncingOnClickListener base filters rapid repeat clicks before doClick runs.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverStarLeftPlayClickListener extends DebouncingOnClickListener {
    final CoverStarView_ViewBinding binding;
    final CoverStarView view;

    CoverStarLeftPlayClickListener(CoverStarView_ViewBinding binding, CoverStarView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        // The parameter shadows the field, so this.view is the bound CoverStarView and view is the
        // widget that was tapped.
        this.view.onPlayClick(view);
    }
}
