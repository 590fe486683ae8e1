/*
 * Debounced click listener for CoverSelectMusicActivity that calls onBackClick, which takes no
 * arguments, on a tap. Taps that arrive before ButterKnife's base class re-enables clicks are
 * dropped.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverSelectMusicBackListener extends DebouncingOnClickListener {
    final CoverSelectMusicActivity_ViewBinding binding;
    final CoverSelectMusicActivity activity;

    CoverSelectMusicBackListener(CoverSelectMusicActivity_ViewBinding binding, CoverSelectMusicActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBackClick();
    }
}
