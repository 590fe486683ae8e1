/*
 * Forwards a click from a view bound by AdviceSuggestFragment_ViewBinding to the fragment's
 * no-argument onViewClick, once Butter Knife's debouncing base class has filtered rapid repeat
 * clicks.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdviceSuggestClickListener extends DebouncingOnClickListener {
    final AdviceSuggestFragment_ViewBinding binding;
    final AdviceSuggestFragment fragment;

    AdviceSuggestClickListener(AdviceSuggestFragment_ViewBinding binding, AdviceSuggestFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClick();
    }
}
