package com.gallelia.xt.music;

// Stands in for xt's missing listener of the player's state, called by BaseMusicActivity.
public interface MusicCallback {
    void updatePlayState();

    void updateTrackInfo();

    void onTrackPrepared();
}
