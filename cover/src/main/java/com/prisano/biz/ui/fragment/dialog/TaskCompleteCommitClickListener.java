/*
 * Routes a tap on a bound view of the task complete dialog to its button handler, dropping the
 * clicked View.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to CoverTaskCompleteDialogFragment.onBtnClick.
 */
class TaskCompleteCommitClickListener extends DebouncingOnClickListener {
  final CoverTaskCompleteDialogFragment_ViewBinding binding;

  final CoverTaskCompleteDialogFragment target;

  TaskCompleteCommitClickListener(CoverTaskCompleteDialogFragment_ViewBinding binding, CoverTaskCompleteDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // A second click dispatched before butterknife's posted re-enable, from any debounced view, is
    // dropped.
    target.onBtnClick();
  }
}
