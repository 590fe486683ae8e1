/*
 * Debounced click handler that passes the clicked view itself to the held CoverMvView's
 * onViewClick.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverMvViewClickListener extends DebouncingOnClickListener {

    final CoverMvView_ViewBinding binding;
    final CoverMvView view;

    CoverMvViewClickListener(CoverMvView_ViewBinding binding, CoverMvView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        // Unlike this.view, the plain parameter is the view that was clicked.
        this.view.onViewClick(view);
    }
}
