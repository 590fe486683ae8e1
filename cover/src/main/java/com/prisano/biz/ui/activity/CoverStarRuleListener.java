package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverStarActivity.onRuleClick.
 */
class CoverStarRuleListener extends DebouncingOnClickListener {
    final CoverStarActivity_ViewBinding binding;
    final CoverStarActivity activity;

    CoverStarRuleListener(CoverStarActivity_ViewBinding paramCoverStarActivity_ViewBinding, CoverStarActivity paramCoverStarActivity) {
        this.binding = paramCoverStarActivity_ViewBinding;
        this.activity = paramCoverStarActivity;
    }

    @Override
    public void doClick(View paramView) {
        // onRuleClick takes no arguments; the view is dropped.
        this.activity.onRuleClick();
    }
}
