/*
 * Wraps one MediaPlayer as a media-session callback and ties each play, pause and stop to audio
 * focus, a becoming-noisy broadcast receiver and a Wi-Fi lock. prepare creates the player on first
 * use and loads a URL asynchronously. The prepared event goes back out through
 * PlaybackCallback.onPlay, and onPlay starts output only once focus is granted. applyFocusState
 * reacts to the shared audioFocusState by pausing, ducking or resuming, and uses playWhenReady to
 * finish a start that was held back. onStop releases the player, so the next prepare builds a new
 * one. setListener must be called before any event fires, since listener is used without a null
 * check.
 */
package com.prisano.biz.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.support.v4.media.session.MediaSessionCompat;

import java.io.IOException;

/**
 * 控制音频
 */
public class MusicPlaybackController extends MediaSessionCompat.Callback {
    /**
     * Values of audioFocusState, set here and by AudioFocusListener.
     */
    static final int FOCUS_GAINED = 2;
    static final int FOCUS_DUCKED = 1;
    static final int FOCUS_LOST = 0;

    /**
     * MediaPlayer.setVolume takes a scale from 0.0 to 1.0, so ducking plays at one fifth of full
     * level.
     */
    private static final float FULL_VOLUME = 1.F;
    private static final float DUCK_VOLUME = 0.2f;
    /**
     * Set by onPlay before focus is requested, and cleared on pause, on release or once
     * applyFocusState has started the player; while true, a start is still owed.
     */
    boolean playWhenReady;
    MediaPlayer mediaPlayer;
    /**
     * media监听接口
     */
    private PlaybackCallback listener;
    /**
     * 音频焦点状态
     */
    int audioFocusState = FOCUS_LOST;
    /**
     * 声音监听
     */
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * AudioManager.OnAudioFocusChangeListener 音频焦点改变监听
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);
    /**
     * Noisy receiver 声音监听接收者
     */
    private final BroadcastReceiver noisyReceiver = new NoisyReceiver(this);
    private final AudioManager audioManager;
    private final WifiManager.WifiLock wifiLock;
    /**
     * Registered audiobecomingnoisy
     */
    private boolean receiverRegistered;
    /**
     * 上下文
     */
    private final Context context;

    public MusicPlaybackController(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager) this.context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
        // With reference counting off, one release frees the lock however many times prepare
        // acquired it.
        this.wifiLock.setReferenceCounted(false);
    }

    /**
     * 根据音频焦点状态暂停或调整音量
     */
    final void applyFocusState() {
        // Losing focus pauses, which also gives up focus, the noisy receiver and the Wi-Fi lock,
        // and then reports onPrepared to the listener.
        if (audioFocusState == FOCUS_LOST) {
            onPause();
            // 可能用于更新进度,播放状态(回到播放前状态)
            listener.onPrepared();
        } else {
            registerNoisyReceiver();
            if (audioFocusState == FOCUS_DUCKED) {
                mediaPlayer.setVolume(DUCK_VOLUME, DUCK_VOLUME);
            } else {
                mediaPlayer.setVolume(FULL_VOLUME, FULL_VOLUME);
            }
            // Only a start requested by onPlay is carried out here; regaining focus with no
            // pending request just restores the volume.
            if (playWhenReady) {
                mediaPlayer.start();
                playWhenReady = false;
            }
        }

    }

    /**
     * 音频焦点
     */
    private void abandonFocus() {
        // The state becomes FOCUS_LOST only when the system grants the abandon request; otherwise
        // it keeps its previous value.
        if (audioManager.abandonAudioFocus(focusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = FOCUS_LOST;
        }
    }

    private void createPlayer() {
        // The player and its listeners are built once and reused across tracks until release(true)
        // clears the field.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) ->
                    this.listener.onBufferUpdate(percent));
            // When preparation finishes, the callback's onPlay is called, so a prepared track
            // starts at once instead of waiting.
            this.mediaPlayer.setOnPreparedListener(mp -> {
                this.listener.onPlay();
            });
            this.mediaPlayer.setOnCompletionListener(mp -> this.listener.onCompletion());
            this.mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                this.listener.onError("");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
        }
    }

    /**
     * Is playing boolean.
     */
    final boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * Register noisy receiver  播放声音变化
     */
    private void registerNoisyReceiver() {
        // The flag keeps this to a single registration, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (!receiverRegistered) {
            context.registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Request focus 申请抢占播放焦点
     */
    private void requestFocus() {
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Any other result counts as lost, and onPlay then returns without starting.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = FOCUS_GAINED;
        } else {
            audioFocusState = FOCUS_LOST;
        }
    }

    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onPause() {
        // Pausing frees only the Wi-Fi lock, through release(false); the player stays prepared for
        // a later onPlay, and state 2 is reported.
        if (mediaPlayer != null) {
            playWhenReady = false;
            abandonFocus();
            unregisterNoisyReceiver();
            mediaPlayer.pause();
            listener.onStateChanged(2);
            release(false);
        }
    }

    /**
     * Play 播放
     */
    @Override
    public void onPlay() {
        if (mediaPlayer != null) {
            // Set before the focus request so that, if focus is refused, the start stays pending
            // for applyFocusState.
            playWhenReady = true;
            requestFocus();
            if (audioFocusState == FOCUS_LOST) {
                return;
            }
            registerNoisyReceiver();
            mediaPlayer.start();
            listener.onStateChanged(3);
        }
    }

    @Override
    public void onSeekTo(long position) {
        if (mediaPlayer != null) {
            // The millisecond position is narrowed to int because MediaPlayer.seekTo takes an int.
            mediaPlayer.seekTo((int) position);
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void onStop() {
        // Runs even when no player exists, so the listener always hears state 1.
        abandonFocus();
        unregisterNoisyReceiver();
        release(true);
        listener.onStateChanged(1);
    }

    /**
     * Gets volume. 声音大小
     */
    public int getVolume() {
        return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Gets duration.总时长
     */
    public long getDuration() {
        // With no player the duration is 1, not 0, while getPosition returns 0.
        return this.mediaPlayer == null ? 1 : this.mediaPlayer.getDuration();
    }

    /**
     * Sets listener. 监听接口
     */
    public void setListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    /**
     * Prepare. 播放前准备
     */
    public void prepare(String mediaUrl) {
        createPlayer();
        try {
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // reset returns a reused player to the idle state that setDataSource requires; without
            // it, loading a second track on the same player would fail.
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(mediaUrl);
            // prepareAsync returns at once, and the result arrives through the prepared or error
            // listener set in createPlayer.
            this.mediaPlayer.prepareAsync();
            this.wifiLock.acquire();
        } catch (IOException e) {
            e.printStackTrace();
            this.listener.onError("");
        }
    }

    /**
     * Sets volume.
     */
    public void setVolume(float volume) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 当前播放位置
     */
    public long getPosition() {
        return this.mediaPlayer == null ? 0 : this.mediaPlayer.getCurrentPosition();
    }

    /**
     * 释放MediaPlayer和Wifi锁
     */
    private void release(boolean releaseMediaPlayer) {
        if (releaseMediaPlayer && mediaPlayer != null) {
            // A playing player is paused first, so focus and the noisy receiver are given up
            // before it stops.
            if (isPlaying()) {
                onPause();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field lets the next prepare build a fresh player through createPlayer.
            mediaPlayer = null;
            playWhenReady = false;
        }
        // The Wi-Fi lock is released on every call, whether or not the player is.
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }


}
