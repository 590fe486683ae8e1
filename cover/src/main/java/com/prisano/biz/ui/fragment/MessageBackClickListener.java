/*
 * Debounced click handler for MessageDetailsFragment: clicks in quick succession are dropped by
 * the base class, and each accepted one calls the fragment's onBackClick.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageBackClickListener extends DebouncingOnClickListener {
  final MessageDetailsFragment_ViewBinding binding;
  final MessageDetailsFragment fragment;

  MessageBackClickListener(MessageDetailsFragment_ViewBinding binding,
      MessageDetailsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onBackClick();
  }
}
