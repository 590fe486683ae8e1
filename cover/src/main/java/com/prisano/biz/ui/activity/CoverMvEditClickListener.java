package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.c_2;

/**
 * Passes the clicked view unchanged to activity.onEditClick.
 */
class CoverMvEditClickListener extends c_2 {
    final CoverMvPublishActivity_ViewBinding binding;
    final CoverMvPublishActivity activity;

    CoverMvEditClickListener(CoverMvPublishActivity_ViewBinding binding, CoverMvPublishActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onEditClick(view);
    }
}
