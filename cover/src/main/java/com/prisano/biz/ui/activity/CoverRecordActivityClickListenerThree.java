package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding of one more CoverRecordActivity view to onViewClick.
 */
class CoverRecordActivityClickListenerThree extends DebouncingOnClickListener {
  final CoverRecordActivity_ViewBinding binding;

  final CoverRecordActivity activity;

  CoverRecordActivityClickListenerThree(CoverRecordActivity_ViewBinding binding,
      CoverRecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
