/*
 * Relays each click that gets past the debounce to the message screen's shared click handler,
 * handing over the clicked view so one handler can serve several bound views.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding of the care view (tv_care_msg) to MessageActivity.onViewClick.
 */
class MessageCareClickListener extends DebouncingOnClickListener {
  final MessageActivity_ViewBinding binding;

  final MessageActivity activity;

  MessageCareClickListener(MessageActivity_ViewBinding binding, MessageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
