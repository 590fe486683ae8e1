package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener on the publish view (tv_publish_mv) that hands the tapped view to
 * CoverMvPublishNextActivity.onClick.
 */
class CoverMvPublishNextPublishClickListener extends DebouncingOnClickListener {
  final CoverMvPublishNextActivity_ViewBinding binding;

  final CoverMvPublishNextActivity activity;

  CoverMvPublishNextPublishClickListener(CoverMvPublishNextActivity_ViewBinding binding,
      CoverMvPublishNextActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // Passing the view lets a single onClick serve several bound buttons.
    this.activity.onClick(p0);
  }
}
