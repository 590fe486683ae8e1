/*
 * Debounced click listener tied to CoverSearchActivity that runs onClearRecord on a tap. The
 * tapped view is ignored, and rapid repeat taps are collapsed by the ButterKnife base class.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverSearchActivityClearRecordListener extends DebouncingOnClickListener {
    final CoverSearchActivity_ViewBinding binding;
    final CoverSearchActivity activity;

    CoverSearchActivityClearRecordListener(CoverSearchActivity_ViewBinding binding, CoverSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClearRecord();
    }
}
