package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverLoadActivity.onBtnClick.
 */
class CoverLoadBtnListener extends DebouncingOnClickListener {
    final CoverLoadActivity_ViewBinding binding;
    final CoverLoadActivity activity;

    CoverLoadBtnListener(CoverLoadActivity_ViewBinding paramCoverLoadActivity_ViewBinding, CoverLoadActivity paramCoverLoadActivity) {
        this.binding = paramCoverLoadActivity_ViewBinding;
        this.activity = paramCoverLoadActivity;
    }

    @Override
    public void doClick(View paramView) {
        // onBtnClick takes no arguments; the view is dropped.
        this.activity.onBtnClick();
    }
}
