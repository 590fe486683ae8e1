/*
 * Sends debounced clicks, with their view, to MainMineFragment.onViewClick, the method that the
 * care, message and setting listeners also call.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainMineBackClickListener extends DebouncingOnClickListener {
    final MainMineFragment_ViewBinding binding;
    final MainMineFragment fragment;

    MainMineBackClickListener(MainMineFragment_ViewBinding binding, MainMineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClick(view);
    }
}
