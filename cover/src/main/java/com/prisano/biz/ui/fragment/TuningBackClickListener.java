/*
 * Debounced click handler for CoverMvPublishTuningFragment: rapid repeat clicks are dropped by the
 * base class, and each click that is let through calls the fragment's onBackClick.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TuningBackClickListener extends DebouncingOnClickListener {
  final CoverMvPublishTuningFragment_ViewBinding binding;
  final CoverMvPublishTuningFragment fragment;

  TuningBackClickListener(CoverMvPublishTuningFragment_ViewBinding binding,
      CoverMvPublishTuningFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onBackClick();
  }
}
