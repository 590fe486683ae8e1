/*
 * Singleton that plays a cover track through a MusicPlaybackController and relays its callbacks to
 * registered PlayerListeners. Remote recordings go through a local HttpProxyCacheServer, so they
 * are cached in the external cache's music-cache folder up to 1 GB. While playing, a
 * CoverProgressTicker posted on handler calls onStateChanged(3) once a second to report position
 * and duration; pause, stop and completion remove it. playMode chooses what completion does: 0
 * reports state 0, 1 replays the current MV.
 */
package com.prisano.biz.common.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.prisano.biz.app.BaseApplication;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.music.MusicPlaybackController;
import com.prisano.biz.music.PlaybackCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoverMvPlayer implements PlaybackCallback {

    /**
     * Delay in milliseconds between progress ticks, read by CoverProgressTicker.
     */
    static final long PROGRESS_INTERVAL_MS = 1000L;

    private static CoverMvPlayer instance;

    private MusicPlaybackController audioPlayer;//音频播放器
    private HttpProxyCacheServer proxyServer;//本地缓存代理
    /**
     * Made with the no-argument Handler constructor, so it binds to the looper of the thread that
     * first calls getInstance; ticks run on that thread.
     */
    Handler handler;
    private List<PlayerListener> listeners;
    private CoverMvBean currentMv;
    private int playMode = 1;//默认循环播放

    private int initialState = 0;
    /**
     * Last state reported by the audio player or the ticker (3); starts at 1, and playMv reloads a
     * repeated item only while this is 1.
     */
    private int playState = 1;
    /**
     * One shared runnable, so removeCallbacks in scheduleProgress can find and cancel the pending
     * tick.
     */
    Runnable progressRunnable = new CoverProgressTicker(this);

    private CoverMvPlayer() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        if (audioPlayer == null) {
            audioPlayer = new MusicPlaybackController(context);
        }
        audioPlayer.setListener(this);
        handler = new Handler();
        listeners = new ArrayList<>();
        // The cap is 1024 * 1024 * 1024 bytes = 1 GB, and CoverCacheNameGenerator names each
        // cached file by the MD5 of its URL.
        proxyServer = new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024L * 1024 * 1024)
                .fileNameGenerator(new CoverCacheNameGenerator(this))
                .cacheDirectory(new File(context.getExternalCacheDir(), "music-cache"))
                .build();
    }

    /**
     * Lazily creates the instance under a class lock, checking again inside it so two racing
     * callers cannot both construct one.
     */
    public static CoverMvPlayer getInstance() {
        if (instance == null) {
            synchronized (CoverMvPlayer.class) {
                if (instance == null) {
                    instance = new CoverMvPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 设置播放模式
     */
    public void setPlayMode(int mode) {
        // onCompletion handles 0 (report state 0) and 1 (replay); with any other value playback
        // just stops after the track ends.
        this.playMode = mode;
    }

    public CoverMvBean getCurrentMv() {
        return currentMv;
    }

    public int getPlayState() {
        return playState;
    }

    public int getPosition() {
        // Narrows the controller's long position to int.
        return (int) this.audioPlayer.getPosition();
    }

    public void pause() {
        audioPlayer.onPause();
        // Cancels pending ticks so listeners get no progress while paused.
        scheduleProgress(true);
    }

    public void resume() {
        audioPlayer.onPlay();
        // Posts the ticker at once, giving one report now and then one per second.
        scheduleProgress(false);
    }

    public void stop() {
        audioPlayer.onStop();
        scheduleProgress(true);
    }

    @Override
    public void onError(String msg) {
        // Null or empty messages are dropped, and listeners hear errors only while a current MV is
        // set.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CoverMvBean recordingsBean = currentMv;
        if (currentMv != null) {
            for (PlayerListener listener : listeners) {
                listener.onError(recordingsBean, msg);
            }
        }
    }

    @Override
    public void onBufferUpdate(int percent) {
    }

    @Override
    public void onPlay() {
        // Called by the audio player; starts playback and restarts the ticker.
        audioPlayer.onPlay();
        scheduleProgress(false);
    }

    private void scheduleProgress(boolean disable) {
        // Removing first keeps at most one tick chain queued; posting a second chain would double
        // the update rate.
        handler.removeCallbacks(progressRunnable);
        if (!disable) {
            handler.post(progressRunnable);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Stored before listeners are called, so getPlayState matches what they are told.
        playState = state;
        long position = audioPlayer.getPosition();
        long duration = audioPlayer.getDuration();
        if (currentMv != null) {
            for (PlayerListener listener : listeners) {
                listener.onProgress(state, currentMv, position, duration);
            }
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onCompletion() {
        if (currentMv != null) {
            for (PlayerListener listener : listeners) {
                listener.onCompleted(currentMv);
            }
        }
        // Ticks stop before the mode switch, so no state-3 tick follows the completion report.
        scheduleProgress(true);
        //0：播放结束后回到初始状态；1：重新播放当前MV
        switch (playMode) {
            case 0:
                // Listeners get state 0 with the current position and duration.
                onStateChanged(0);
                break;
            case 1:
                if (currentMv != null) {
                    // Goes through playMv with the same bean, so it reloads when playState is 1
                    // and resumes otherwise.
                    playMv(currentMv);
                }
                break;
        }
    }

    /**
     * 加载数据
     *
     * @param mediaItem 数据item
     */
    private void loadMv(CoverMvBean mediaItem) {
        if (mediaItem == null) {
            // A null item fails with a NullPointerException whose message names this class.
            throw new NullPointerException(CoverMvPlayer.class.getName() + " --> mediaItem is null");
        }
        currentMv = mediaItem;
        String audioUrl = mediaItem.getRecordingUrl();
        // getIsLocal() == 0 marks a remote recording; any other value plays the URL directly.
        if (mediaItem.getIsLocal() == 0) {//非本地资源通过缓存代理播放
            audioUrl = proxyServer.getProxyUrl(audioUrl);
        }
        // Preparing the new URL replaces whatever the controller had loaded.
        audioPlayer.prepare(audioUrl);
    }

    public void playMv(CoverMvBean mediaItem, int playMode) {
        // Stored first so the new mode applies when this item completes.
        this.playMode = playMode;
        playMv(mediaItem);
    }

    public void playMv(CoverMvBean mediaItem) {
        // No current MV means a first load. The same id and URL reload only when playState is 1,
        // otherwise resume; a different id or URL always reloads. Example: the current MV in state
        // 3 just resumes.
        if (currentMv == null) {
            loadMv(mediaItem);
        } else {
            if (TextUtils.equals(mediaItem.getCoverRecordingId(), currentMv.getCoverRecordingId()) && TextUtils.equals(mediaItem.getRecordingUrl(), currentMv.getRecordingUrl())) {
                if (playState == 1) {
                    loadMv(mediaItem);
                } else {
                    resume();
                }
            } else {
                loadMv(mediaItem);
            }
        }
    }

    public void seekTo(long position) {
        audioPlayer.onSeekTo(position);
    }

    public void setVolume(float volume) {
        audioPlayer.setVolume(volume);
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public void addListener(PlayerListener listener) {
        // Duplicates are skipped by equals, and listeners are called in the order they were added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
