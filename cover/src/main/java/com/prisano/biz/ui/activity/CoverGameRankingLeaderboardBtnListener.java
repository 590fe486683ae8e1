/*
 * Debounced click adapter that holds the ranking screen's ViewBinding and activity. A tap reaches
 * the activity only through doClick, which passes on the tapped view.
 */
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

    CoverGameRankingLeaderboardBtnListener(CoverGameRankingActivity_ViewBinding binding, CoverGameRankingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Passing the view on lets onBtnClick tell this button from its other caller.
        this.activity.onBtnClick(view);
    }
}
