/*
 * Sends a debounced click and its view to MainMsgFragment.onViewClick, the same target as the
 * other three MainMsg listeners in this package.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainMsgPraiseClickListener extends DebouncingOnClickListener {
    final MainMsgFragment_ViewBinding binding;
    final MainMsgFragment fragment;

    MainMsgPraiseClickListener(MainMsgFragment_ViewBinding binding, MainMsgFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClick(view);
    }
}
