/*
 * Debounced click listener that sends a toolbar title tap to MainActivity.onTitleClick, which
 * scrolls the home page to the top; doClick passes no view along.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivityTitleClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityTitleClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onTitleClick();
    }
}
