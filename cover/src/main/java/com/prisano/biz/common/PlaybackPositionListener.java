/*
 * AudioTrack position callback that keeps mixing going. Each periodic notification, delivered on
 * the manager's HandlerThread, mixes and writes the next chunk while the manager is still playing;
 * marker events are only logged.
 */
package com.prisano.biz.common;

import android.media.AudioTrack;

import com.prisano.libs.util.Logger;

class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    final AudioTrackManager manager;

    PlaybackPositionListener(AudioTrackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        Logger.debug("onMarkerReached");
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        Logger.debug("onPeriodicNotification");

        if (manager.playing && manager.audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            manager.mixAndWrite();
        }
    }
}
