/*
 * Lower-case names such as refreshDelay alias the upper-case values, so both spellings always
 * agree.
 */
package com.gallelia.xt.config;

// Constants: list delays (ms), music broadcast actions, sizes.
public class AppConstants {
    public static final int REFRESH_DELAY = 500;
    public static final int refreshDelay = REFRESH_DELAY;
    public static final int LOAD_MORE_DELAY = 500;
    public static final int loadMoreDelay = LOAD_MORE_DELAY;
    public static final int DELAY_MILLIS = 500;
    public static final int DELAY_TIME = 1000;
    public static final int APPLY_TIME = 500;
    public static final int MORE = 500;
    public static final int NOTICE_STILL_TIME = 3000;
    public static final int noticeStillTime = NOTICE_STILL_TIME;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, that is 2 MiB.
     */
    public static final int MAX_COMPRESS_SIZE = 2 * 1024 * 1024;
    /**
     * These three actions are registered by BaseMusicActivity; the first two both trigger
     * onPlayStatusChanged.
     */
    public static final String ACTION_STATE_CHANGED = "com.gallelia.xt.statechanged";
    public static final String ACTION_STATE_CHANGED_ALT = "com.gallelia.xt.playstate";
    public static final String ACTION_TRACK_ERROR = "com.gallelia.xt.trackerror";
}
