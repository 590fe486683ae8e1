package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third debounced binding to MoreActivity.onClick, forwarding the tapped view.
 */
class MoreActivityClickListenerThree extends DebouncingOnClickListener {
  final MoreActivity_ViewBinding binding;

  final MoreActivity activity;

  MoreActivityClickListenerThree(MoreActivity_ViewBinding binding, MoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
