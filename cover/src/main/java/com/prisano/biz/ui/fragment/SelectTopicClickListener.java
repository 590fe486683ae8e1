/*
 * Debounced click handler for SelectTopicAndChannelFragment. It forwards the clicked view to the
 * onClick that the channel and option listeners also use, so only the view distinguishes these
 * clicks.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectTopicClickListener extends DebouncingOnClickListener {
  final SelectTopicAndChannelFragment_ViewBinding binding;
  final SelectTopicAndChannelFragment fragment;

  SelectTopicClickListener(SelectTopicAndChannelFragment_ViewBinding binding,
      SelectTopicAndChannelFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
