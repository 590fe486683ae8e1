/*
 * Debounced listener that passes the tapped view to MoreActivity.onClick, so rapid repeat taps on
 * the bound view reach the activity at most once per debounce window.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreActivityClickListener extends DebouncingOnClickListener {
  final MoreActivity_ViewBinding binding;

  final MoreActivity activity;

  MoreActivityClickListener(MoreActivity_ViewBinding binding, MoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
