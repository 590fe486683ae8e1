package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the leaderboard button (btn_ranking) to
 * CoverGameRankingActivity.onBtnClick, shared with CoverGameRankingBtnListener.
 */
class CoverGameRankingLeaderboardBtnListener extends DebouncingOnClickListener {
    final CoverGameRankingActivity_ViewBinding binding;
    final CoverGameRankingActivity activity;

    CoverGameRankingLeaderboardBtnListener(CoverGameRankingActivity_ViewBinding paramCoverGameRankingActivity_ViewBinding, CoverGameRankingActivity paramCoverGameRankingActivity) {
        this.binding = paramCoverGameRankingActivity_ViewBinding;
        this.activity = paramCoverGameRankingActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view identifies which button was tapped.
        this.activity.onBtnClick(paramView);
    }
}
