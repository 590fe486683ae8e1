/*
 * Maps Android audio focus changes onto the controller's three focus states and, once a
 * MediaPlayer exists, has the controller act on them through applyFocusState, which pauses on loss
 * or sets ducked or full volume.
 */
package com.prisano.biz.music;

import android.media.AudioManager;

/**
 * 音频焦点
 */

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Shared controller whose package-private focus fields are written here directly.
     */
    final MusicPlaybackController player;

    AudioFocusListener(MusicPlaybackController player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // 焦点状态: 0 失去, 1 降低音量, 2 获得
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                player.audioFocusState = MusicPlaybackController.FOCUS_GAINED;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                player.audioFocusState = MusicPlaybackController.FOCUS_DUCKED;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                player.audioFocusState = MusicPlaybackController.FOCUS_LOST;
                // Records whether playback was running when the transient loss arrived.
                player.playWhenReady = player.isPlaying();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                player.audioFocusState = MusicPlaybackController.FOCUS_LOST;
                break;
            // Other codes, such as transient gains, keep the previous state, yet applyFocusState
            // below still runs.
            default:
                break;
        }
        // Before the first prepare, changes are only recorded.
        if (player.mediaPlayer != null) {
            player.applyFocusState();
        }
    }
}
