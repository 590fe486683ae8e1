/*
 * Routes clicks from a debounced listener to CoverMvView.onViewClick, keeping the binding and view
 * passed in by the constructor.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to CoverMvView#onViewClick.
 */

class CoverMvClickListener extends DebouncingOnClickListener {
    final CoverMvView_ViewBinding binding;
    final CoverMvView view;

    CoverMvClickListener(CoverMvView_ViewBinding CoverMvView_ViewBinding, CoverMvView CoverMvView) {
        binding = CoverMvView_ViewBinding;
        view = CoverMvView;
    }

    @Override
    public void doClick(View clickedView) {
        // The base listener's debouncing runs before doClick, so rapid repeat clicks don't reach
        // the view.
        view.onViewClick(clickedView);
    }

}
