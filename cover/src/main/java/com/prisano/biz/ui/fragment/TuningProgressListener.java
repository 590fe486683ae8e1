/*
 * Sets the main volume of the fragment's audioMixer to the seek-bar progress divided by 100, so a
 * progress of 80 becomes 0.8f.
 */
package com.prisano.biz.ui.fragment;

import android.widget.SeekBar;

class TuningProgressListener extends CoverMvPublishTuningFragment.NoOpSeekBarListener {
  final CoverMvPublishTuningFragment fragment;

  TuningProgressListener(CoverMvPublishTuningFragment fragment) {
    // The enclosing fragment is required here because the base listener is an inner class.
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    fragment.audioMixer.setVolume((float) (progress * 1.0 / 100));
  }
}
