/*
 * Connects a debounced click on a bound view to MessageActivity's view-click handler, with the
 * debounce logic in butterknife's base class.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view unchanged to activity.onViewClick.
 */
class MessageClickListener extends DebouncingOnClickListener {
    final MessageActivity_ViewBinding binding;
    final MessageActivity activity;

    MessageClickListener(MessageActivity_ViewBinding binding, MessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class calls this in place of onClick, only for taps it does not suppress.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
