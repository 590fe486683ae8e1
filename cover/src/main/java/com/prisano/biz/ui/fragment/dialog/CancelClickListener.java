/*
 * Debounced click handler that calls the fragment's onCancelClick for each click the base class
 * lets through; the stored binding is not read by doClick.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final AppUpdateDialogFragment_ViewBinding binding;

  final AppUpdateDialogFragment fragment;

  CancelClickListener(AppUpdateDialogFragment_ViewBinding binding,
      AppUpdateDialogFragment fragment) {
    this.binding = binding;

    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancelClick();
  }
}
