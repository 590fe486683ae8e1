/*
 * Invokes MainFindFragment.onSearchClick for each debounced click; unlike the other MainFind
 * listeners here, it calls a dedicated method and drops the view.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainFindSearchClickListener extends DebouncingOnClickListener {
    final MainFindFragment_ViewBinding binding;
    final MainFindFragment fragment;

    MainFindSearchClickListener(MainFindFragment_ViewBinding binding, MainFindFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSearchClick();
    }
}
