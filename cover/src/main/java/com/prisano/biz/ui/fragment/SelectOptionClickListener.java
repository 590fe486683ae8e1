/*
 * Debounced click handler for SelectTopicAndChannelFragment. It hands the clicked view to the
 * fragment's onClick, shared with the topic and channel listeners, so the view is the only thing
 * that separates these clicks.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectOptionClickListener extends DebouncingOnClickListener {
  final SelectTopicAndChannelFragment_ViewBinding binding;
  final SelectTopicAndChannelFragment fragment;

  SelectOptionClickListener(SelectTopicAndChannelFragment_ViewBinding binding,
      SelectTopicAndChannelFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
