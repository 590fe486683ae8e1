package com.prisano.biz.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

// Receiver of the cover player: pauses when the headphones are pulled out.
class NoisyReceiver extends BroadcastReceiver {
    final MusicPlaybackController player;

    NoisyReceiver(MusicPlaybackController player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && player.isPlaying()) {
            player.onPause();
        }
    }
}
