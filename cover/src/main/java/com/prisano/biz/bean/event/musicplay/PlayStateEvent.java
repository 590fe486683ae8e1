/*
 * Playback state event that adds a playing flag and current and total durations to the inherited
 * fields. Both durations default to 0 until they are set, so a reader cannot tell an unset value
 * from a real zero.
 */
package com.prisano.biz.bean.event.musicplay;

/**
 * 播放状态事件
 */
public class PlayStateEvent extends BaseMusicPlayEvent {

    private boolean isPlaying;
    private long currentDuration;
    private long totalDuration;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }
}
