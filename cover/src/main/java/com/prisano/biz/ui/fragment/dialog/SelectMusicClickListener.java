/*
 * Sends the clicked View to SelectMusicDialogFragment.onClick, and SelectCoverClickListener does
 * the same, so the dialog must branch on the view.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to SelectMusicDialogFragment.onClick.
 */
class SelectMusicClickListener extends DebouncingOnClickListener {
  final SelectMusicDialogFragment_ViewBinding binding;

  final SelectMusicDialogFragment target;

  SelectMusicClickListener(SelectMusicDialogFragment_ViewBinding binding, SelectMusicDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only when butterknife's shared debounce flag is set.
    target.onClick(view);
  }
}
