/*
 * Playback progress event that adds a loading flag plus current and total durations, both longs,
 * to the inherited music item and types. PlayStateEvent declares the same two duration fields as
 * its own copies, so the two classes are not interchangeable through the base type.
 */
package com.prisano.biz.bean.event.musicplay;

/**
 * 播放进度事件
 */
public class PlaySeekEvent extends BaseMusicPlayEvent {

    private boolean isLoading;
    private long currentDuration;
    private long totalDuration;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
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
