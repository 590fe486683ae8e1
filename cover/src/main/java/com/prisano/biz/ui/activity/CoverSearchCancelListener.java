/*
 * Debounced click listener for CoverSearchActivity1 that calls onCancel on a tap, without the
 * view. Repeat taps are dropped until the base class re-enables clicks.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverSearchCancelListener extends DebouncingOnClickListener {
    final CoverSearchActivity1_ViewBinding binding;
    final CoverSearchActivity1 activity;

    CoverSearchCancelListener(CoverSearchActivity1_ViewBinding binding, CoverSearchActivity1 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCancel();
    }
}
