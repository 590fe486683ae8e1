/*
 * Debounced click listener that runs CoverStarActivity.onChangeClick on a tap, without the view.
 * Repeat taps are dropped until ButterKnife re-enables clicks.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverStarChangeListener extends DebouncingOnClickListener {
    final CoverStarActivity_ViewBinding binding;
    final CoverStarActivity activity;

    CoverStarChangeListener(CoverStarActivity_ViewBinding binding, CoverStarActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onChangeClick();
    }
}
