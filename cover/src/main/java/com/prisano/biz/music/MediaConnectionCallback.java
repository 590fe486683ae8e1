/*
 * MediaBrowserCompat connection callback that only logs connect, suspend and failure events; it
 * keeps the MusicPlayer it was built with but does not call it.
 */
package com.prisano.biz.music;

import android.support.v4.media.MediaBrowserCompat;

import com.prisano.libs.util.Logger;

class MediaConnectionCallback extends MediaBrowserCompat.ConnectionCallback {

    final MusicPlayer engine;

    MediaConnectionCallback(MusicPlayer engine) {
        this.engine = engine;
    }

    @Override
    public void onConnected() {
        Logger.log("onConnected");
    }

    @Override
    public void onConnectionSuspended() {
        Logger.log("onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed() {
        Logger.log("onConnectionFailed");
    }

}
