/*
 * Each accepted click triggers CoverStarView.onStateClick; the DebouncingOnClickListener base
 * filters rapid repeat clicks, and the tapped widget is not passed on.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverStarStateClickListener extends DebouncingOnClickListener {
    final CoverStarView_ViewBinding binding;
    final CoverStarView view;

    CoverStarStateClickListener(CoverStarView_ViewBinding binding, CoverStarView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.onStateClick();
    }
}
