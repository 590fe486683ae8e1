/*
 * Calls MainHomeFragment's parameterless onClick for each click on the bound view that survives
 * Butter Knife's debounce filter; which view fired is not passed on.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainHomeClickListener extends DebouncingOnClickListener {
    final MainHomeFragment_ViewBinding binding;
    final MainHomeFragment fragment;

    MainHomeClickListener(MainHomeFragment_ViewBinding binding, MainHomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick();
    }
}
