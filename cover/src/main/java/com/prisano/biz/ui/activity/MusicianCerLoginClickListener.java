/*
 * Debounced listener that calls MusicianCerActivity.onLoginClick. The tapped view is dropped, and
 * taps that arrive before the debounce re-enables clicks are ignored, not queued.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MusicianCerLoginClickListener extends DebouncingOnClickListener {
  final MusicianCerActivity_ViewBinding binding;

  final MusicianCerActivity activity;

  MusicianCerLoginClickListener(MusicianCerActivity_ViewBinding binding,
      MusicianCerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onLoginClick();
  }
}
