/*
 * Sends debounced clicks on the left item to the fragment's onItemClick and passes the tapped view
 * along, keeping the binding and fragment it was built with.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverPkResultLeftClickListener extends DebouncingOnClickListener {
  final CoverPkResultFragment_ViewBinding binding;

  final CoverPkResultFragment fragment;

  CoverPkResultLeftClickListener(CoverPkResultFragment_ViewBinding binding,
      CoverPkResultFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on unchanged, so onItemClick works on whichever view this
    // listener was set on.
    fragment.onItemClick(view);
  }
}
