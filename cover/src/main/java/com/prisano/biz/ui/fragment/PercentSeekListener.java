/*
 * Sets the accompaniment volume of the fragment's audioMixer to the seek-bar progress divided by
 * 100, so a progress of 50 becomes 0.5f.
 */
package com.prisano.biz.ui.fragment;

import android.widget.SeekBar;

class PercentSeekListener extends CoverMvPublishTuningFragment.NoOpSeekBarListener {
  final CoverMvPublishTuningFragment fragment;

  PercentSeekListener(CoverMvPublishTuningFragment fragment) {
    // The qualified super call supplies the enclosing fragment that the inner base class needs.
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    fragment.audioMixer.setAccompanimentVolume((float) (progress * 1.0 / 100));
  }
}
