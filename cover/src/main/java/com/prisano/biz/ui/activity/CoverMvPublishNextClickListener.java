/*
 * Routes debounced taps to the one click handler on CoverMvPublishNextActivity, relying on
 * butterknife's base class to drop a tap that arrives inside a debounce window.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view unchanged to activity.onClick.
 */
class CoverMvPublishNextClickListener extends DebouncingOnClickListener {
  final CoverMvPublishNextActivity_ViewBinding binding;
  final CoverMvPublishNextActivity activity;

  CoverMvPublishNextClickListener(CoverMvPublishNextActivity_ViewBinding binding,
      CoverMvPublishNextActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * This is the hook the base class calls once a click gets through its debounce check.
   */
  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
