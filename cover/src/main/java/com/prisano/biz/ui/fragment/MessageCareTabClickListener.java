/*
 * Passes every click it receives to MessageDetailsFragment.onTabClick along with the clicked view;
 * the debouncing base class filters out rapid repeated clicks.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageCareTabClickListener extends DebouncingOnClickListener {
  final MessageDetailsFragment_ViewBinding binding;
  final MessageDetailsFragment fragment;

  MessageCareTabClickListener(MessageDetailsFragment_ViewBinding binding, MessageDetailsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onTabClick(view);
  }
}
