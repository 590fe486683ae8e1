/*
 * Debounced click listener for CoverSearchActivity1 that runs its onClearRecord, which takes no
 * arguments, when tapped. ButterKnife's base class swallows taps that arrive before it re-enables
 * clicks.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverSearchClearRecordListener extends DebouncingOnClickListener {
    final CoverSearchActivity1_ViewBinding binding;
    final CoverSearchActivity1 activity;

    CoverSearchClearRecordListener(CoverSearchActivity1_ViewBinding binding, CoverSearchActivity1 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClearRecord();
    }
}
