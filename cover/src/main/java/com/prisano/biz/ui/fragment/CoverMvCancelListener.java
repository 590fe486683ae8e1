/*
 * Debounced click listener that forwards a click to the fragment's onCancelClick; it keeps the
 * view binding and fragment it was built with as final fields.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverMvCancelListener extends DebouncingOnClickListener {
  final CoverMvSelectMusicFragment_ViewBinding binding;

  final CoverMvSelectMusicFragment fragment;

  CoverMvCancelListener(CoverMvSelectMusicFragment_ViewBinding binding,
      CoverMvSelectMusicFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancelClick();
  }
}
