/*
 * Debounced click listener for CoverLoadActivity that runs onBtnClick on a tap. The tapped view is
 * not passed on, and taps that arrive before the base class re-enables clicks are dropped.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverLoadBtnListener extends DebouncingOnClickListener {
    final CoverLoadActivity_ViewBinding binding;
    final CoverLoadActivity activity;

    CoverLoadBtnListener(CoverLoadActivity_ViewBinding binding, CoverLoadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBtnClick();
    }
}
