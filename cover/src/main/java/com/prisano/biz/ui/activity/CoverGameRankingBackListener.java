/*
 * Debounced click listener that hands the tapped view to CoverGameRankingActivity.onBackClick.
 * ButterKnife's base class drops repeat taps that arrive before it re-enables clicks.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverGameRankingBackListener extends DebouncingOnClickListener {
    final CoverGameRankingActivity_ViewBinding binding;
    final CoverGameRankingActivity activity;

    CoverGameRankingBackListener(CoverGameRankingActivity_ViewBinding binding, CoverGameRankingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBackClick(view);
    }
}
