/*
 * Updates CoverMvPublishTuningFragment's time label, seek bar and lyric view from
 * AudioTrackManager playback callbacks. onDurationChanged stores the duration in updateInterval
 * and its formatted text in totalTimeText. onProgress then scales each position against
 * updateInterval.
 */
package com.prisano.biz.ui.fragment;

import android.text.format.DateUtils;

import com.prisano.biz.common.AudioTrackManager;
import com.prisano.libs.util.Logger;

class PlaybackProgressListener implements AudioTrackManager.ProgressListener {
  final CoverMvPublishTuningFragment fragment;

  PlaybackProgressListener(CoverMvPublishTuningFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgress(long currentPosition) {
    Logger.debug("currentPosition-->" + currentPosition);
    fragment.mTvTime.setText(fragment.formatTime(currentPosition));
    // The position is divided by 1000 with long division first, which drops the sub-second part.
    // Example: 12,345 becomes 12, and with updateInterval 60 that gives 12 / 60 × 100 = 20.
    int progress = (int) ((float) (currentPosition / 1000L * 1.0 / fragment.updateInterval) * 100.0F);
    fragment.mSeekBarMusic.setProgress(progress);
    fragment.mTvContent.setLrcText(currentPosition);
  }

  @Override
  public void onDurationChanged(int duration) {
    fragment.updateInterval = duration;
    // formatElapsedTime reads its argument as seconds, so a duration of 75 gives "01:15".
    fragment.totalTimeText = DateUtils.formatElapsedTime(duration);
    fragment.mTvTime.setText(fragment.formatTime(0L));
  }
}
