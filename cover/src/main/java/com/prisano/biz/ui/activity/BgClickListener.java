/*
 * Forwards clicks that pass ButterKnife's debouncing to the activity's onBgClick; the view binding
 * is held alongside the activity, but each click uses only the activity.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BgClickListener extends DebouncingOnClickListener {

    final CoverMineScoreActivity_ViewBinding binding;
    final CoverMineScoreActivity activity;

    BgClickListener(CoverMineScoreActivity_ViewBinding binding, CoverMineScoreActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBgClick();
    }
}
