/*
 * Hands each debounced click, with its view, to AttentionFragment.onClick, exactly as
 * AttentionChannelClickListener does; the listener keeps the binding and fragment it was built
 * with.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AttentionUserClickListener extends DebouncingOnClickListener {
    final AttentionFragment_ViewBinding binding;
    final AttentionFragment fragment;

    AttentionUserClickListener(AttentionFragment_ViewBinding binding, AttentionFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
