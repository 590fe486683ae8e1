/*
 * Debounced click listener that passes the tapped view to CoverGameRankingActivity.onBtnClick.
 * CoverGameRankingLeaderboardBtnListener calls the same method, so the view argument is what tells
 * the two sources apart.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverGameRankingBtnListener extends DebouncingOnClickListener {
    final CoverGameRankingActivity_ViewBinding binding;
    final CoverGameRankingActivity activity;

    CoverGameRankingBtnListener(CoverGameRankingActivity_ViewBinding binding, CoverGameRankingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBtnClick(view);
    }
}
