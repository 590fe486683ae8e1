package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fourth debounced binding to CoverRecordActivity.onViewClick, passing the tapped view.
 */
class CoverRecordActivityClickListenerFour extends DebouncingOnClickListener {
  final CoverRecordActivity_ViewBinding binding;

  final CoverRecordActivity activity;

  CoverRecordActivityClickListenerFour(CoverRecordActivity_ViewBinding binding,
      CoverRecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
