/*
 * Debounced click listener that calls CoverGamePkActivity.onMineHeadClick on a tap. The tapped
 * view is not passed on, because onMineHeadClick takes no arguments.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverGamePkMineHeadListener extends DebouncingOnClickListener {
    final CoverGamePkActivity_ViewBinding binding;
    final CoverGamePkActivity activity;

    CoverGamePkMineHeadListener(CoverGamePkActivity_ViewBinding binding, CoverGamePkActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onMineHeadClick();
    }
}
