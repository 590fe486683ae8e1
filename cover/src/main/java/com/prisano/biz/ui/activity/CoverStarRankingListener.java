package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverStarActivity.onRankingClick.
 */
class CoverStarRankingListener extends DebouncingOnClickListener {
    final CoverStarActivity_ViewBinding binding;
    final CoverStarActivity activity;

    CoverStarRankingListener(CoverStarActivity_ViewBinding paramCoverStarActivity_ViewBinding, CoverStarActivity paramCoverStarActivity) {
        this.binding = paramCoverStarActivity_ViewBinding;
        this.activity = paramCoverStarActivity;
    }

    @Override
    public void doClick(View paramView) {
        // onRankingClick takes no arguments; the view is dropped.
        this.activity.onRankingClick();
    }
}
