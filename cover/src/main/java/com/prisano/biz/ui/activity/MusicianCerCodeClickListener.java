/*
 * Debounced listener that calls MusicianCerActivity.onCodeClick on a tap; the debounce keeps a
 * quick double tap from running the handler twice in a row.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MusicianCerCodeClickListener extends DebouncingOnClickListener {
  final MusicianCerActivity_ViewBinding binding;

  final MusicianCerActivity activity;

  MusicianCerCodeClickListener(MusicianCerActivity_ViewBinding binding,
      MusicianCerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onCodeClick();
  }
}
