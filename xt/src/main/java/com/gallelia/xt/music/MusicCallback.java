package com.gallelia.xt.music;

// Listener of the player's state, called by BaseMusicActivity.
public interface MusicCallback {
    void updatePlayState();

    void updateTrackInfo();

    void onTrackPrepared();
}
