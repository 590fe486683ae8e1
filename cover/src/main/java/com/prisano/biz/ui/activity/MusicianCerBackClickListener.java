/*
 * Debounced back listener for MusicianCerActivity: a tap calls onBackClick without passing the
 * view, so the same handler runs whichever view this listener is attached to.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MusicianCerBackClickListener extends DebouncingOnClickListener {
  final MusicianCerActivity_ViewBinding binding;

  final MusicianCerActivity activity;

  MusicianCerBackClickListener(MusicianCerActivity_ViewBinding binding,
      MusicianCerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onBackClick();
  }
}
