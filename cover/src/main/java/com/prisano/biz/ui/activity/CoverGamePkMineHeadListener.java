package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverGamePkActivity.onMineHeadClick.
 */
class CoverGamePkMineHeadListener extends DebouncingOnClickListener {
    final CoverGamePkActivity_ViewBinding binding;
    final CoverGamePkActivity activity;

    CoverGamePkMineHeadListener(CoverGamePkActivity_ViewBinding paramCoverGamePkActivity_ViewBinding, CoverGamePkActivity paramCoverGamePkActivity) {
        this.binding = paramCoverGamePkActivity_ViewBinding;
        this.activity = paramCoverGamePkActivity;
    }

    @Override
    public void doClick(View paramView) {
        // onMineHeadClick takes no arguments, so the tapped view is dropped.
        this.activity.onMineHeadClick();
    }
}
