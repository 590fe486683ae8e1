package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverGameRankingActivity.onBackClick with the tapped view.
 */
class CoverGameRankingBackListener extends DebouncingOnClickListener {
    final CoverGameRankingActivity_ViewBinding binding;
    final CoverGameRankingActivity activity;

    CoverGameRankingBackListener(CoverGameRankingActivity_ViewBinding paramCoverGameRankingActivity_ViewBinding, CoverGameRankingActivity paramCoverGameRankingActivity) {
        this.binding = paramCoverGameRankingActivity_ViewBinding;
        this.activity = paramCoverGameRankingActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view is passed so onBackClick can tell the bound views apart.
        this.activity.onBackClick(paramView);
    }
}
