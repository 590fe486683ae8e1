/*
 * Debounced click handler for CoverMvPublishTuningFragment: the base class drops clicks that
 * arrive in quick succession, and each accepted click calls onResetClick on the fragment.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TuningResetClickListener extends DebouncingOnClickListener {
  final CoverMvPublishTuningFragment_ViewBinding binding;
  final CoverMvPublishTuningFragment fragment;

  TuningResetClickListener(CoverMvPublishTuningFragment_ViewBinding binding,
      CoverMvPublishTuningFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onResetClick();
  }
}
