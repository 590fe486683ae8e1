/*
 * Calls GuideFragment.onBtnClick for each click on the bound guide button that survives Butter
 * Knife's debouncing; the clicked view itself is not passed on.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideButtonClickListener extends DebouncingOnClickListener {
    final GuideFragment_ViewBinding binding;
    final GuideFragment fragment;

    GuideButtonClickListener(GuideFragment_ViewBinding binding, GuideFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onBtnClick();
    }
}
