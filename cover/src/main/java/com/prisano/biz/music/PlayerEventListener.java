package com.prisano.biz.music;

// Missing callback of the cover player: what MusicPlaybackController reports to MusicPlayer.
public interface PlayerEventListener {
    void onStateChanged(int state);

    void onError(String message);

    void onPrepared();

    void onCompletion();

    void onPlay();

    void onBufferUpdate(int percent);
}
