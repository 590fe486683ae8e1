/*
 * Drives music playback: it owns a MusicPlaybackController, takes that controller's events as a
 * PlaybackCallback, and passes them on to registered PlaybackListeners, identified by the current
 * track's URL. Remote tracks are routed through a local HttpProxyCacheServer so they are cached on
 * disk, while local tracks play from their own URL. Track order comes from the shared
 * PlaylistCache under playlistId, and repeatMode decides what happens when a track completes. A
 * Handler posts progressUpdater while playing, and an optional PlaybackControl is told which play
 * state to show.
 */
package com.prisano.biz.music;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.prisano.biz.app.BaseApplication;
import com.prisano.biz.bean.MusicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayer implements PlaybackCallback {
    static final long PROGRESS_INTERVAL = 1000;
    /**
     * The Handler is bound to the Looper of the thread that builds this object, so a MusicPlayer
     * must be created on a thread that has a Looper.
     */
    Handler handler = new Handler();
    Runnable progressUpdater = new MusicProgressTicker(this);
    private MusicPlaybackController player;
    private List<PlaybackListener> listeners;
    private MusicBean currentMusic;
    private PlaybackControl controller;
    private int playbackState;
    /**
     * The default of 2 makes a finished track move on to the next one; 0 stops and 1 repeats, as
     * handled in onCompletion.
     */
    private int repeatMode = 2;
    private String playlistId;
    private HttpProxyCacheServer proxyCache;
    private int playMode = 0;

    public MusicPlayer() {
        // No controller is given here, so the application context is used and no UI is told of
        // state changes until setController is called.
        Context context = BaseApplication.getInstance().getApplicationContext();
        connectMediaBrowser(context);
        this.player = new MusicPlaybackController(context);
        this.player.setListener(this);
        this.listeners = new ArrayList<>();
        // The disk cache is capped at 1024 * 1024 * 1024 bytes, or 1 GiB, in a music-cache folder
        // inside the external cache directory.
        proxyCache = new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 1024)
                .fileNameGenerator(new MusicUrlKeyGenerator(this))
                .cacheDirectory(new File(context.getExternalCacheDir(), "music-cache"))
                .build();
    }

    public MusicPlayer(PlaybackControl controller) {
        this.controller = controller;
        // The controller must itself be a Context, or this cast throws ClassCastException.
        Context context = (Context) this.controller;
        connectMediaBrowser(context);
        this.player = new MusicPlaybackController(context);
        this.player.setListener(this);
        this.listeners = new ArrayList<>();
        // Unlike the other constructor, this one takes cache file names from
        // MusicCacheKeyGenerator.
        proxyCache = new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 1024)
                .fileNameGenerator(new MusicCacheKeyGenerator(this))
                .cacheDirectory(new File(context.getExternalCacheDir(), "music-cache"))
                .build();
    }

    private void connectMediaBrowser(Context context) {
        MediaBrowserCompat mediaBrowser = new MediaBrowserCompat(context,
                new ComponentName(context, MediaService.class),
                new MediaConnectionCallback(this), null);
        // connect is asynchronous, and its results arrive in MediaConnectionCallback; the browser
        // is not kept in a field.
        mediaBrowser.connect();
    }

    private void stopTimer(boolean stop) {
        // Removing first keeps at most one progressUpdater pending; with stop false, it is posted
        // again at once.
        handler.removeCallbacks(progressUpdater);
        if (!stop) {
            handler.post(progressUpdater);
        }
    }

    public void playMusic(MusicBean music) {
        if (currentMusic == null) {
            loadMusic(music);
        } else {
            // Example: the same id while playbackState is 2 (paused) resumes through play()
            // without buffering again, but the same id in state 0 or 1 reloads from the URL; a
            // different id always reloads.
            if (TextUtils.equals(music.getMusicId(), currentMusic.getMusicId())) {
                // 音频处于空闲、停止状态，重新缓冲，相当于loadMusic
                if (playbackState == 1 || playbackState == 0) {
                    loadMusic(music);
                } else {
                    play();
                    // The new bean replaces the stored one even though the id matches, so later
                    // listener calls use its URL.
                    currentMusic = music;
                }
            } else {
                loadMusic(music);
            }
        }
    }

    private void loadMusic(MusicBean music) {
        if (music == null) {
            throw new NullPointerException(MusicPlayer.class.getName() + " --> mediaItem is null");
        }
        // Listeners hear onPlayStop for the old track before currentMusic is replaced, and they
        // receive URLs, not ids.
        if (currentMusic != null) {
            for (PlaybackListener listener : listeners) {
                listener.onPlayStop(currentMusic.getMusicUrl());
            }
        }
        currentMusic = music;
        String playUrl = music.getMusicUrl();
        // A value of 0 marks a remote track, which plays through the proxy so it gets cached.
        if (music.getIsLocalMusic() == 0) {
            playUrl = proxyCache.getProxyUrl(playUrl);
        }
        // Preparation is asynchronous: playback starts when the prepared event reaches onPlay,
        // after onPlayStart below has already fired.
        player.prepare(playUrl);
        if (controller != null) {
            controller.showPlaying();
        }
        for (PlaybackListener listener : listeners) {
            listener.onPlayStart(music.getMusicUrl());
        }
    }

    public void addListener(PlaybackListener listener) {
        // contains compares with equals, so a listener equal to one already present is not added
        // twice.
        if (!listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(PlaybackListener listener) {
        this.listeners.remove(listener);
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void setSinglePlaylist(String playlistId, MusicBean music) {
        this.playlistId = playlistId;
        PlaylistCache.getInstance().setSingle(playlistId, music);
    }

    public void setPlaylist(String playlistId, List<MusicBean> playlist) {
        this.playlistId = playlistId;
        PlaylistCache.getInstance().setPlaylist(playlistId, playlist);
    }

    public void setPlaylistInfo(String playlistId, int repeatMode, int playMode) {
        this.playlistId = playlistId;
        this.repeatMode = repeatMode;
        this.playMode = playMode;
    }

    public List<MusicBean> getPlaylist(String playlistId) {
        return PlaylistCache.getInstance().getPlaylist(playlistId);
    }

    public MusicBean getCurrentMusic() {
        return currentMusic;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void onStateChanged(int state) {
        playbackState = state;
        // Without a player, these read 0 and 1.
        long currentPosition = player.getPosition();
        long duration = player.getDuration();
        if (currentMusic != null) {
            for (PlaybackListener listener : listeners) {
                listener.onProgress(playbackState, currentMusic.getMusicUrl(), currentPosition, duration);
            }
        }
    }

    @Override
    public void onError(String message) {
        if (currentMusic != null) {
            for (PlaybackListener listener : listeners) {
                listener.onPlayError(currentMusic.getMusicUrl(), message);
            }
        }
    }

    @Override
    public void onPrepared() {
        syncControllerState();
    }

    @Override
    public void onCompletion() {
        if (currentMusic != null) {
            for (PlaybackListener listener : listeners) {
                listener.onPlayCompleted(currentMusic.getMusicUrl());
            }
        }
        // The progress ticker stops before repeatMode is applied; a replay or a next track starts
        // it again through play or onPlay.
        stopTimer(true);
        switch (repeatMode) {
            case 0:
                // 明确播放完成状态
                onStateChanged(0);
                break;
            case 1:
                if (currentMusic != null) {
                    // When playbackState is neither 0 nor 1, for example 3 after onPlay, playMusic
                    // calls play(), and starting a completed MediaPlayer plays it again from the
                    // beginning.
                    playMusic(currentMusic);
                }
                break;
            case 2:
                next();
                break;
            default:
                next();
        }
    }

    @Override
    public void onPlay() {
        // Reached when preparation finishes; it starts output, updates the controller and starts
        // the progress ticker.
        player.onPlay();
        syncControllerState();
        stopTimer(false);
    }

    @Override
    public void onBufferUpdate(int percent) {
        if (currentMusic != null) {
            for (PlaybackListener listener : listeners) {
                listener.onBuffering(currentMusic.getMusicUrl(), percent);
            }
        }
    }

    public void seekTo(long position) {
        player.onSeekTo(position);
    }

    public void pause() {
        // The controller reports state 2 back through onStateChanged before the ticker is stopped.
        player.onPause();
        syncControllerState();
        stopTimer(true);
    }

    public void play() {
        player.onPlay();
        if (controller != null) {
            controller.showPlaying();
        }
        syncControllerState();
        stopTimer(false);
    }

    public void stop() {
        // The player is paused and rewound but not released, so play() can start it again without
        // preparing.
        pause();
        seekTo(0L);
    }

    public void next() {
        // The last track wraps to the first. If the cache returns null, for an empty list or a
        // current track not in the list, loadMusic throws NullPointerException.
        loadMusic(PlaylistCache.getInstance().getNextMusic(playlistId, currentMusic));
    }

    public void previous() {
        // At the start of the list this returns the first track, without wrapping; a null from an
        // empty list makes loadMusic throw.
        loadMusic(PlaylistCache.getInstance().getPreviousMusic(playlistId, currentMusic));
    }

    public void release() {
        // Releases the MediaPlayer and reports state 1, so the next playMusic loads the track
        // again.
        player.onStop();
        if (controller != null) {
            controller.setPlayingState(true);
            controller.reset();
        }
        stopTimer(true);
    }

    public void setController(PlaybackControl controller) {
        this.controller = controller;
    }

    private void syncControllerState() {
        if (controller != null) {
            // The flag follows playMode only, not playbackState: playMode 0 passes false, and any
            // other value passes true.
            if (playMode == 0) {
                controller.setPlayingState(false);
            } else {
                controller.setPlayingState(true);
            }
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getPlayMode() {
        return playMode;
    }

    public interface PlaybackControl {
        void setPlayingState(boolean showPlay);

        void reset();

        void showPlaying();
    }
}
