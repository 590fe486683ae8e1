/*
 * Debounced click listener that forwards the tapped view to MessageActivity.onViewClick; because
 * the handler receives the view itself, one method can serve several bound views.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageActivityClickListener extends DebouncingOnClickListener {
  final MessageActivity_ViewBinding binding;

  final MessageActivity activity;

  MessageActivityClickListener(MessageActivity_ViewBinding binding, MessageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
