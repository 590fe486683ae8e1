/*
 * Debounced click handler for CoverMvPublishTuningFragment: rapid repeat clicks are dropped by the
 * base class, and each one that gets through calls onNextClick on the fragment.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
  final CoverMvPublishTuningFragment_ViewBinding binding;
  final CoverMvPublishTuningFragment fragment;

  NextClickListener(CoverMvPublishTuningFragment_ViewBinding binding,
      CoverMvPublishTuningFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onNextClick();
  }
}
