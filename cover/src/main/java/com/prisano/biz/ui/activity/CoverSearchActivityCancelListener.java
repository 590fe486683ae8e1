/*
 * Debounced click listener tied to CoverSearchActivity that calls its onCancel, which takes no
 * arguments. ButterKnife's base class ignores extra taps until it re-enables clicks.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverSearchActivityCancelListener extends DebouncingOnClickListener {
    final CoverSearchActivity_ViewBinding binding;
    final CoverSearchActivity activity;

    CoverSearchActivityCancelListener(CoverSearchActivity_ViewBinding binding, CoverSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCancel();
    }
}
