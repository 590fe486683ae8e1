/*
 * Calls MainCoverFragment's no-argument onClick whenever a click on the bound view gets past the
 * debouncing base class; the view argument is dropped.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainCoverClickListener extends DebouncingOnClickListener {
    final MainCoverFragment_ViewBinding binding;
    final MainCoverFragment fragment;

    MainCoverClickListener(MainCoverFragment_ViewBinding binding, MainCoverFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick();
    }
}
