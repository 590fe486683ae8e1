package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverSelectMusicActivity.onBackClick.
 */
class CoverSelectMusicBackListener extends DebouncingOnClickListener {
    final CoverSelectMusicActivity_ViewBinding binding;
    final CoverSelectMusicActivity activity;

    CoverSelectMusicBackListener(CoverSelectMusicActivity_ViewBinding paramCoverSelectMusicActivity_ViewBinding, CoverSelectMusicActivity paramCoverSelectMusicActivity) {
        this.binding = paramCoverSelectMusicActivity_ViewBinding;
        this.activity = paramCoverSelectMusicActivity;
    }

    @Override
    public void doClick(View paramView) {
        // onBackClick takes no arguments, so which view was tapped is not passed on.
        this.activity.onBackClick();
    }
}
