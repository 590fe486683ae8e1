package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Another debounced binding of a MessageActivity view to onViewClick.
 */
class MessageActivityClickListenerThree extends DebouncingOnClickListener {
  final MessageActivity_ViewBinding binding;

  final MessageActivity activity;

  MessageActivityClickListenerThree(MessageActivity_ViewBinding binding, MessageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
