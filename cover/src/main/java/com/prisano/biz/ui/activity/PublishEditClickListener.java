/*
 * Debounced ButterKnife click listener that passes the clicked view to
 * CoverMvPublishActivity.onEditClick, so the handler can tell which view was tapped.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishEditClickListener extends DebouncingOnClickListener {
    final CoverMvPublishActivity_ViewBinding binding;
    final CoverMvPublishActivity activity;

    PublishEditClickListener(CoverMvPublishActivity_ViewBinding binding, CoverMvPublishActivity targetClass) {
        this.binding = binding;
        activity = targetClass;
    }

    @Override
    public void doClick(View p0) {
        activity.onEditClick(p0);
    }
}
