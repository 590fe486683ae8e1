/*
 * Passes a debounced click to the publish activity's onEditClick along with the view. Content,
 * effect and pic clicks all reach that same handler.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverMvPicClickListener extends DebouncingOnClickListener {
  final CoverMvPublishActivity_ViewBinding binding;

  final CoverMvPublishActivity activity;

  CoverMvPicClickListener(CoverMvPublishActivity_ViewBinding binding, CoverMvPublishActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onEditClick(view);
  }
}
