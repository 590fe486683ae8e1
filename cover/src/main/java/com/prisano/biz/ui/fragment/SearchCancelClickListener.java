/*
 * Debounced click handler for SearchUserFragment: the base class drops clicks that come too
 * quickly after each other, and each accepted click calls the fragment's onCancel.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchCancelClickListener extends DebouncingOnClickListener {
  final SearchUserFragment_ViewBinding binding;
  final SearchUserFragment fragment;

  SearchCancelClickListener(SearchUserFragment_ViewBinding binding, SearchUserFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancel();
  }
}
