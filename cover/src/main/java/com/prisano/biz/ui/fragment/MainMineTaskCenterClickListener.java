/*
 * Calls MainMineFragment.onItemClick with the clicked view after debouncing, sharing that entry
 * point with MainMineMusicianClickListener, so the view alone separates their clicks.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainMineTaskCenterClickListener extends DebouncingOnClickListener {
    final MainMineFragment_ViewBinding binding;
    final MainMineFragment fragment;

    MainMineTaskCenterClickListener(MainMineFragment_ViewBinding binding, MainMineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onItemClick(view);
    }
}
