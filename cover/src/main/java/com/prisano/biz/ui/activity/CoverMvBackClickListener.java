/*
 * Forwards a debounced click on the bound view to the publish activity's onTitleClick, passing the
 * view. The base class drops repeat taps that arrive before it re-enables itself.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverMvBackClickListener extends DebouncingOnClickListener {
  final CoverMvPublishActivity_ViewBinding binding;

  final CoverMvPublishActivity activity;

  CoverMvBackClickListener(CoverMvPublishActivity_ViewBinding binding, CoverMvPublishActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onTitleClick(view);
  }
}
