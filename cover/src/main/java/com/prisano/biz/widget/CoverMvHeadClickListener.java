/*
 * Debounced click handler that forwards a click to the held CoverMvView's onHeadClick, whichever
 * view was clicked.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverMvHeadClickListener extends DebouncingOnClickListener {

    final CoverMvView_ViewBinding binding;
    final CoverMvView view;

    CoverMvHeadClickListener(CoverMvView_ViewBinding binding, CoverMvView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        // this.view is needed because the parameter shadows the field.
        this.view.onHeadClick();
    }
}
