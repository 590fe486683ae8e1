/*
 * Adapts butterknife's debounced click callback to a single edit handler on
 * CoverMvPublishActivity, so a tap is forwarded only when the base class is not already debouncing
 * one.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view unchanged to activity.onEditClick.
 */
class CoverMvEditClickListener extends DebouncingOnClickListener {
    final CoverMvPublishActivity_ViewBinding binding;
    final CoverMvPublishActivity activity;

    CoverMvEditClickListener(CoverMvPublishActivity_ViewBinding binding, CoverMvPublishActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class calls doClick instead of onClick, after its debounce check has passed.
     */
    @Override
    public void doClick(View view) {
        activity.onEditClick(view);
    }
}
