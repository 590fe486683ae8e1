package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverGameRankingActivity.onBackClick, the same target as
 * CoverGameRankingBackListener.
 */
class CoverGameRankingBackListener2 extends DebouncingOnClickListener {
    final CoverGameRankingActivity_ViewBinding binding;
    final CoverGameRankingActivity activity;

    CoverGameRankingBackListener2(CoverGameRankingActivity_ViewBinding paramCoverGameRankingActivity_ViewBinding, CoverGameRankingActivity paramCoverGameRankingActivity) {
        this.binding = paramCoverGameRankingActivity_ViewBinding;
        this.activity = paramCoverGameRankingActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view identifies which bound view was tapped.
        this.activity.onBackClick(paramView);
    }
}
