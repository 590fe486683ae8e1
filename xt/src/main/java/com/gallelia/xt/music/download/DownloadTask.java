/*
 * Holds one download's fixed id, file name and URL, plus progress and state, which the download
 * worker updates and screens read.
 */
package com.gallelia.xt.music.download;

// Download entry (id, name, url, bytes done/total, state).
public class DownloadTask {
    /**
     * A new task starts in state 0, STATE_WAIT, with both sizes at 0 until a download sets them.
     */
    public static final int STATE_WAIT = 0, STATE_LOADING = 1, STATE_PAUSE = 2, STATE_DONE = 3, STATE_ERROR = 4;
    private final String id;
    private final String name;
    private final String url;
    private long loadedSize;
    /**
     * Set from the response length, so it may be -1 when that length is unknown.
     */
    private long totalSize;
    private int state;

    public DownloadTask(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public long getLoadedSize() { return loadedSize; }
    public void setLoadedSize(long loadedSize) { this.loadedSize = loadedSize; }
    public long getTotalSize() { return totalSize; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
