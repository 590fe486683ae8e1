/*
 * Debounced click listener that hands the tapped view to CoverRecordActivity.onViewClick. Taps
 * that arrive before the debounce re-enables clicks are dropped, so a double tap reaches the
 * activity once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverRecordActivityClickListener extends DebouncingOnClickListener {
  final CoverRecordActivity_ViewBinding binding;

  final CoverRecordActivity activity;

  CoverRecordActivityClickListener(CoverRecordActivity_ViewBinding binding,
      CoverRecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
