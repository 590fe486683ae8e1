/*
 * Debounced click listener that calls CoverStarActivity.onRankingClick on a tap, without passing
 * the view. Taps that arrive before the base class re-enables clicks are discarded.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverStarRankingListener extends DebouncingOnClickListener {
    final CoverStarActivity_ViewBinding binding;
    final CoverStarActivity activity;

    CoverStarRankingListener(CoverStarActivity_ViewBinding binding, CoverStarActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onRankingClick();
    }
}
