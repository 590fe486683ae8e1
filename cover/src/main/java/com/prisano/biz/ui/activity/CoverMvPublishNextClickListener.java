package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.c_2;

/**
 * Passes the clicked view unchanged to activity.onClick.
 */
class CoverMvPublishNextClickListener extends c_2 {
  final CoverMvPublishNextActivity_ViewBinding binding;
  final CoverMvPublishNextActivity activity;

  CoverMvPublishNextClickListener(CoverMvPublishNextActivity_ViewBinding binding,
      CoverMvPublishNextActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.onClick(view);
  }
}
