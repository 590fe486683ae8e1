/*
 * Carries one progress report of the update download: bytes received, total bytes, the fraction
 * done and whether it finished. Each field is set on its own, so nothing here keeps fraction equal
 * to currentSize divided by totalSize.
 */
package com.prisano.biz.bean.event;

// Event of the cover app: download progress of the update APK.
public class DownLoadProgressEvent {
    private long currentSize;
    private long totalSize;
    private float fraction;
    private boolean done;

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
