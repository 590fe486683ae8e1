package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverGameRankingActivity.onBtnClick with the tapped view.
 */
class CoverGameRankingBtnListener extends DebouncingOnClickListener {
    final CoverGameRankingActivity_ViewBinding binding;
    final CoverGameRankingActivity activity;

    CoverGameRankingBtnListener(CoverGameRankingActivity_ViewBinding paramCoverGameRankingActivity_ViewBinding, CoverGameRankingActivity paramCoverGameRankingActivity) {
        this.binding = paramCoverGameRankingActivity_ViewBinding;
        this.activity = paramCoverGameRankingActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view is passed so onBtnClick can branch on which button fired.
        this.activity.onBtnClick(paramView);
    }
}
