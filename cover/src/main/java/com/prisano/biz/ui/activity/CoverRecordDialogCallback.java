/*
 * Reacts to the vertical tuning dialog. Closing it clears the tuning button's selected state, and
 * each progress step is stored on the activity and applied as the music stream volume.
 */
package com.prisano.biz.ui.activity;

import android.media.AudioManager;

import com.prisano.biz.ui.fragment.dialog.CoverRecordVerticalDialogFragment;

class CoverRecordDialogCallback implements CoverRecordVerticalDialogFragment.TuningListener {
  final CoverRecordActivity activity;

  CoverRecordDialogCallback(CoverRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    this.activity.mTvTuning.setSelected(false);
  }

  @Override
  public void onProgress(int progress) {
    this.activity.originalVolume = progress;
    // The progress value is used as the raw stream volume index, with no scaling.
    // FLAG_REMOVE_SOUND_AND_VIBRATE keeps the system from playing feedback while the volume moves.
    this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
  }
}
