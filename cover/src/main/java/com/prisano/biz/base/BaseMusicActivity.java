/*
 * Connects an activity to MediaService. onCreate starts a MediaBrowserCompat connection. Once it
 * connects, the callback builds a MediaControllerCompat from the session token and registers a
 * controller callback. That callback forwards changes to the overridable hooks onMetadataUpdated
 * and onPlaybackStateUpdated, and onMediaConnected runs once setup is done. The controller is the
 * shared state: it exists only from a completed connection until onDestroy, so transport controls
 * work only in that window.
 */
package com.prisano.biz.base;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.prisano.biz.music.MediaService;

public abstract class BaseMusicActivity extends BaseActivity {


    /**
     * Kept so onConnected can read its session token and onDestroy can disconnect it.
     */
    private MediaBrowserCompat browser;

    /**
     * Null until onConnected runs and null again after onDestroy; getTransportControls relies on
     * this to refuse calls outside a live connection.
     */
    @Nullable
    private MediaControllerCompat controller;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // connectionCallback is a field initializer, so it already exists here. connect returns
        // before the connection completes, and the result arrives in that callback.
        browser = new MediaBrowserCompat(
                this, new ComponentName(this, MediaService.class), connectionCallback, null
        );

        browser.connect();
    }

    @Override
    protected void onDestroy() {

        // Unregister before dropping the reference so the session stops calling into a destroyed
        // activity.
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
            controller = null;
        }

        // Disconnect in any state, so a connection that never completed is released as well.
        if (browser != null)
            browser.disconnect();

        super.onDestroy();
    }


    /**
     * Empty defaults, so subclasses override only the hooks they need.
     */
    @Override
    protected void onMetadataUpdated(MediaMetadataCompat metadata) {}

    @Override
    protected void onPlaybackStateUpdated(PlaybackStateCompat stateCompat) {}

    @Override
    protected void onMediaConnected() {}

    @Override
    public MediaControllerCompat.TransportControls getTransportControls() {

        // Throws before onConnected has run or after onDestroy. For example, a call from onCreate
        // right after connect() lands here.
        if (controller == null) {
            throw new IllegalStateException("MediaController is null!");
        }

        return controller.getTransportControls();
    }

    private MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {

            try {
                controller = new MediaControllerCompat(BaseMusicActivity.this, browser.getSessionToken());
                controller.registerCallback(controllerCallback);

                // Pushes the session's current metadata and playback state through the same
                // callback at once, so the hooks see the initial state without waiting for the
                // next change.
                controllerCallback.onMetadataChanged(controller.getMetadata());
                controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());
            } catch (RemoteException e) {
                // The exception is rethrown unchecked, so onMediaConnected is not reached in that
                // case.
                throw new RuntimeException(e);
            }

            onMediaConnected();
        }
    };

    /**
     * Only these two events are forwarded; every other MediaControllerCompat.Callback event keeps
     * the library's default.
     */
    private MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            onPlaybackStateUpdated(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            onMetadataUpdated(metadata);
        }
    };
}
