/*
 * Gives the back control a debounced click that calls the fragment's onBackClick; the binding and
 * fragment come in through the constructor.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverPkResultBackClickListener extends DebouncingOnClickListener {
  final CoverPkResultFragment_ViewBinding binding;

  final CoverPkResultFragment fragment;

  CoverPkResultBackClickListener(CoverPkResultFragment_ViewBinding binding,
      CoverPkResultFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener calls doClick only while its shared enable flag is set, so a burst
    // of taps reaches onBackClick once.
    fragment.onBackClick();
  }
}
