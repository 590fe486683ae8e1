package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding of the back view (iv_back) to MoreActivity.onClick, forwarding the tapped view.
 */
class MoreBackClickListener extends DebouncingOnClickListener {
  final MoreActivity_ViewBinding binding;

  final MoreActivity activity;

  MoreBackClickListener(MoreActivity_ViewBinding binding, MoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
