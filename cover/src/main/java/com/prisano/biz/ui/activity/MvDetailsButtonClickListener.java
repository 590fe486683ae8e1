/*
 * Debounced ButterKnife click listener that calls CoverMvDetailsActivity.onBtnClick. Repeat clicks
 * are ignored until a reset posted to the main thread runs.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MvDetailsButtonClickListener extends DebouncingOnClickListener {
    final CoverMvDetailsActivity_ViewBinding binding;
    final CoverMvDetailsActivity activity;

    MvDetailsButtonClickListener(CoverMvDetailsActivity_ViewBinding binding, CoverMvDetailsActivity targetClass) {
        this.binding = binding;
        activity = targetClass;
    }

    @Override
    public void doClick(View p0) {
        activity.onBtnClick();
    }
}
