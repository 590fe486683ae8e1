package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced binding to MoreActivity.onClick; it differs from the first only in which view
 * it is attached to.
 */
class MoreActivityClickListenerTwo extends DebouncingOnClickListener {
  final MoreActivity_ViewBinding binding;

  final MoreActivity activity;

  MoreActivityClickListenerTwo(MoreActivity_ViewBinding binding, MoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
