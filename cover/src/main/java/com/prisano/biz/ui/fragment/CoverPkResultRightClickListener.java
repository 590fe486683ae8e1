package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls the same onItemClick as CoverPkResultLeftClickListener. Only the view passed in tells the
 * two apart.
 */
class CoverPkResultRightClickListener extends DebouncingOnClickListener {
  final CoverPkResultFragment_ViewBinding binding;

  final CoverPkResultFragment fragment;

  CoverPkResultRightClickListener(CoverPkResultFragment_ViewBinding binding,
      CoverPkResultFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onItemClick(view);
  }
}
