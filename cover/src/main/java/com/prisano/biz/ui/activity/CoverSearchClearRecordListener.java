package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to CoverSearchActivity1.onClearRecord.
 */
class CoverSearchClearRecordListener extends DebouncingOnClickListener {
    final CoverSearchActivity1_ViewBinding binding;
    final CoverSearchActivity1 activity;

    CoverSearchClearRecordListener(CoverSearchActivity1_ViewBinding paramCoverSearchActivity1_ViewBinding, CoverSearchActivity1 paramCoverSearchActivity1) {
        this.binding = paramCoverSearchActivity1_ViewBinding;
        this.activity = paramCoverSearchActivity1;
    }

    @Override
    public void doClick(View paramView) {
        // onClearRecord takes no arguments, so the tapped view is dropped.
        this.activity.onClearRecord();
    }
}
