/*
 * Holds the activity and its view binding, and hands each debounced tap on to the activity. The
 * binding field is stored but never read here.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding of the reset view (tv_reset_cover_record) to CoverRecordActivity.onViewClick.
 */
class CoverRecordResetClickListener extends DebouncingOnClickListener {
  final CoverRecordActivity_ViewBinding binding;

  final CoverRecordActivity activity;

  CoverRecordResetClickListener(CoverRecordActivity_ViewBinding binding,
      CoverRecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // The tapped view is passed through, so onViewClick receives the view that fired.
    this.activity.onViewClick(p0);
  }
}
