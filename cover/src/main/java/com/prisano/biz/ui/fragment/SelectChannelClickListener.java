/*
 * Debounced click handler for SelectTopicAndChannelFragment. It passes the clicked view to the
 * fragment's single onClick, which the topic and option listeners also call, so the view is all
 * that tells these clicks apart.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectChannelClickListener extends DebouncingOnClickListener {
  final SelectTopicAndChannelFragment_ViewBinding binding;
  final SelectTopicAndChannelFragment fragment;

  SelectChannelClickListener(SelectTopicAndChannelFragment_ViewBinding binding,
      SelectTopicAndChannelFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
