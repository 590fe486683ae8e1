/*
 * Singleton player around one MediaPlayer, created the first time playMusic needs it. playMusic
 * resets the player, loads a song's URL and prepares it asynchronously; the prepared callback
 * starts playback. notifyState reports state to the PlaybackListener and starts or stops a
 * once-a-second position ticker on the main thread. next and previous walk playList in a circle.
 */
package com.prisano.biz.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.music.listener.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

// Player of MusicService: plays the channel/list songs on one MediaPlayer and reports to its listener.
public class MusicManager {
    private static final MusicManager INSTANCE = new MusicManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MainRecommendBean.MusiListBean> playList = new ArrayList<>();
    private MediaPlayer player;
    private PlaybackListener listener;
    private MainRecommendBean.MusiListBean currentBean;
    private int playType;
    /**
     * Guards each call MediaPlayer allows only after preparation. It is false from playMusic until
     * onPrepared, and again after stop, an error or recycle.
     */
    private boolean prepared;
    private boolean playPageShowing;

    /**
     * Reposts itself every 1000 ms only while isPlaying is true, so a pause or stop ends the
     * chain.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && listener != null) {
                listener.onSeekUpdate(playType, player.getCurrentPosition(), player.getDuration(), false, currentBean);
            }
            if (isPlaying()) handler.postDelayed(this, 1000);
        }
    };

    public static MusicManager getInstance() {
        return INSTANCE;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPlayList(int playType, List<MainRecommendBean.MusiListBean> list) {
        this.playType = playType;
        playList.clear();
        // The songs are copied into playList, so later changes to the caller's list do not reach
        // it. A null list leaves playList empty, and currentBean is untouched.
        if (list != null) playList.addAll(list);
    }

    public List<MainRecommendBean.MusiListBean> getPlayList() {
        return playList;
    }

    public MainRecommendBean.MusiListBean getCurrentBean() {
        return currentBean;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public boolean isPlayPageShowing() {
        return playPageShowing;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void playMusic(MainRecommendBean.MusiListBean bean) {
        if (bean == null) return;
        currentBean = bean;
        prepared = false;
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
                notifyState();
            });
            player.setOnCompletionListener(mp -> next());
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener and skip to the next song.
            player.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                notifyState();
                return true;
            });
        }
        player.reset();
        if (listener != null) {
            // The new song is announced at position 0 and duration 0, with the flag true where the
            // ticker passes false. Its lyrics go out before preparation starts.
            listener.onSeekUpdate(playType, 0, 0, true, bean);
            if (bean.getLrcContent() != null) listener.onLrcUpdate(playType, bean.getLrcContent(), bean);
        }
        try {
            player.setDataSource(bean.getMusi_url());
            player.prepareAsync();
        } catch (Exception e) {
            notifyState();
        }
    }

    public void play() {
        // Resumes a prepared song. Otherwise it reloads the current song from the start, or starts
        // the first song of the list; with neither, nothing plays.
        if (player != null && prepared) {
            player.start();
            notifyState();
        } else if (currentBean != null) {
            playMusic(currentBean);
        } else if (!playList.isEmpty()) {
            playMusic(playList.get(0));
        }
    }

    public void pause() {
        if (isPlaying()) player.pause();
        notifyState();
    }

    public void stop() {
        if (player != null) {
            // stop is valid only on a prepared player. After the reset, play() reloads currentBean
            // from the start instead of resuming.
            if (prepared) player.stop();
            player.reset();
            prepared = false;
        }
        notifyState();
    }

    public void seekTo(int position) {
        if (player != null && prepared) player.seekTo(position);
    }

    public void next() {
        playAt(indexOfCurrent() + 1);
    }

    public void previous() {
        playAt(indexOfCurrent() - 1);
    }

    public void recycle() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        currentBean = null;
        playList.clear();
    }

    private int indexOfCurrent() {
        return currentBean == null ? -1 : playList.indexOf(currentBean);
    }

    private void playAt(int index) {
        if (playList.isEmpty()) return;
        int size = playList.size();
        // Wraps any index into range. With 3 songs, -1 gives ((-1 % 3) + 3) % 3 = 2, the last
        // song, and 3 gives 0. If the current song is not in the list (index -1), next plays index
        // 0.
        playMusic(playList.get(((index % size) + size) % size));
    }

    private void notifyState() {
        // Pending ticks are removed first, so at most one ticker chain runs however often the
        // state changes.
        handler.removeCallbacks(ticker);
        if (listener != null) listener.onPlayStateUpdate(playType, isPlaying(), currentBean);
        if (isPlaying()) handler.post(ticker);
    }
}
