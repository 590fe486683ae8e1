package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverGameRankingActivity.onBtnClick, shared with
 * CoverGameRankingBtnListener.
 */
class CoverGameRankingBtnListener2 extends DebouncingOnClickListener {
    final CoverGameRankingActivity_ViewBinding binding;
    final CoverGameRankingActivity activity;

    CoverGameRankingBtnListener2(CoverGameRankingActivity_ViewBinding paramCoverGameRankingActivity_ViewBinding, CoverGameRankingActivity paramCoverGameRankingActivity) {
        this.binding = paramCoverGameRankingActivity_ViewBinding;
        this.activity = paramCoverGameRankingActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view identifies which button was tapped.
        this.activity.onBtnClick(paramView);
    }
}
