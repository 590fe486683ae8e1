package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding of the complete view (tv_complete_cover_record) to
 * CoverRecordActivity.onViewClick, passing the tapped view.
 */
class CoverRecordCompleteClickListener extends DebouncingOnClickListener {
  final CoverRecordActivity_ViewBinding binding;

  final CoverRecordActivity activity;

  CoverRecordCompleteClickListener(CoverRecordActivity_ViewBinding binding,
      CoverRecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
