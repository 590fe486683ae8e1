/*
 * Debounced click listener that forwards a title tap, with the clicked view, to
 * CoverMvPublishActivity.onTitleClick; ButterKnife's DebouncingOnClickListener drops rapid repeat
 * clicks before doClick runs.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverMvPublishTitleClickListener extends DebouncingOnClickListener {
    final CoverMvPublishActivity_ViewBinding binding;
    final CoverMvPublishActivity activity;

    CoverMvPublishTitleClickListener(CoverMvPublishActivity_ViewBinding binding, CoverMvPublishActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onTitleClick(view);
    }
}
