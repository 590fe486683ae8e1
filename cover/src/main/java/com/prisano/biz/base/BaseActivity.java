/*
 * Gives the older cover screens media hooks that do nothing, plus access to the transport controls
 * of the media controller set on the activity.
 */
package com.prisano.biz.base;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

// Base of the older cover screens: the base activity plus the media hooks BaseMusicActivity fills in.
public abstract class BaseActivity extends com.prisano.biz.base.activity.BaseActivity {

    protected void onMetadataUpdated(MediaMetadataCompat metadata) {
    }

    protected void onPlaybackStateUpdated(PlaybackStateCompat stateCompat) {
    }

    protected void onMediaConnected() {
    }

    /**
     * The controller registered on the activity is read through MediaControllerCompat. With none
     * set this throws instead of returning null, and BaseMusicActivity replaces it with its own
     * controller.
     */
    public MediaControllerCompat.TransportControls getTransportControls() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller == null) {
            throw new IllegalStateException("MediaController is null!");
        }
        return controller.getTransportControls();
    }
}
