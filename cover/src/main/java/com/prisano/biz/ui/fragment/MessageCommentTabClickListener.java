/*
 * Click listener that passes each click that DebouncingOnClickListener lets through, with the
 * clicked view, to the fragment's onTabClick; the debouncing base ignores clicks that follow one
 * another too quickly.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageCommentTabClickListener extends DebouncingOnClickListener {
    final MessageDetailsFragment fragment;
    final MessageDetailsFragment_ViewBinding binding;

    MessageCommentTabClickListener(MessageDetailsFragment_ViewBinding binding, MessageDetailsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onTabClick(view);
    }
}
