package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the rule view (tv_rule) to CoverGameRankingActivity.onBackClick,
 * the same target as CoverGameRankingBackListener.
 */
class CoverGameRankingRuleListener extends DebouncingOnClickListener {
    final CoverGameRankingActivity_ViewBinding binding;
    final CoverGameRankingActivity activity;

    CoverGameRankingRuleListener(CoverGameRankingActivity_ViewBinding binding, CoverGameRankingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view identifies which bound view was tapped.
        this.activity.onBackClick(view);
    }
}
