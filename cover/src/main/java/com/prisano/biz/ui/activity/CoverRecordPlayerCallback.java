/*
 * Feeds recorder events into the recording screen. Each progress tick updates the elapsed seconds,
 * time label, progress bar and lyric position. A duration change stores the total used as the
 * bar's denominator, and completion ends the recording only while recordState is 1.
 */
package com.prisano.biz.ui.activity;

import android.text.format.DateUtils;

import com.prisano.biz.common.AudioRecorder;

class CoverRecordPlayerCallback implements AudioRecorder.RecordCallback {
  final CoverRecordActivity activity;

  CoverRecordPlayerCallback(CoverRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgress(long time) {
    long seconds = time / 1000L;
    this.activity.recordedSeconds = (int) seconds;
    this.activity.mTvTime.setText(this.activity.formatRecordTime(time));
    // Whole seconds as a percentage of recordProgress: 45,500 ms gives 45 s, which is 25 against a
    // duration of 180. The 1.0 forces floating division. Before any duration arrives (0), a
    // nonzero second count gives Infinity, which the cast turns into Integer.MAX_VALUE.
    int progress = (int) (seconds * 1.0 / this.activity.recordProgress * 100.0);
    this.activity.mProgressBar.setProgress(progress);
    this.activity.mLyricsView.setCurrentTimeMillis(time);
  }

  @Override
  public void onDurationChanged(int duration) {
    this.activity.recordProgress = duration;
    // formatElapsedTime takes seconds, so duration, and therefore recordProgress, is in seconds,
    // matching the seconds numerator above.
    this.activity.totalDurationText = DateUtils.formatElapsedTime(duration);
  }

  @Override
  public void onPlaybackComplete() {
    if (this.activity.recordState == 1) {
      this.activity.onRecordComplete();
    }
  }
}
