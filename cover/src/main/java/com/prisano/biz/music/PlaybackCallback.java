/*
 * Events an audio player reports to its owner; CoverMvPlayer implements them to relay playback to
 * its listeners.
 */
package com.prisano.biz.music;

public interface PlaybackCallback {

    void onCompletion();

    void onStateChanged(int state);

    void onBufferUpdate(int percent);

    void onPlay();

    void onPrepared();

    void onError(String msg);
}
