/*
 * Process-wide facade over one MusicPlayer: each public method forwards to the current engine,
 * which setEngine can replace. The holder class creates the instance once, on the first
 * getInstance call.
 */
package com.prisano.biz.music;

import com.prisano.biz.bean.MusicBean;

import java.util.List;

public class MusicController {

    /**
     * Starts as a new MusicPlayer; setEngine replaces it, and this class copies no listeners or
     * playlists to the replacement.
     */
    private MusicPlayer engine = new MusicPlayer();

    private static class SingletonHolder {
        private static MusicController INSTANCE = new MusicController();

    }

    public static MusicController getInstance() {
        return MusicController.SingletonHolder.INSTANCE;
    }

    private MusicController() {
    }

    public void setEngine(MusicPlayer engine) {
        this.engine = engine;
    }

    /**
     * Forwards to setController, not addListener; MediaService passes itself on create and null on
     * destroy.
     */
    public void addListener(MusicPlayer.PlaybackControl callback) {
        engine.setController(callback);
    }

    public void addObserver(PlaybackListener observer) {
        // Observers go to the engine's listener list.
        engine.addListener(observer);
    }

    public void removeObserver(PlaybackListener observer) {
        engine.removeListener(observer);
    }

    public void setMusic(MusicBean musicBean) {
        engine.playMusic(musicBean);
    }

    public void seekTo(long seek) {
        engine.seekTo(seek);
    }

    public void setVolume(float volume) {
        engine.setVolume(volume);
    }

    public void pause() {
        engine.pause();
    }

    public void play() {
        engine.play();
    }

    public void resume() {
        // resume and play both call engine.play.
        engine.play();
    }

    public void stop() {
        // stop releases the engine rather than pausing it.
        engine.release();
    }

    public void playNext() {
        engine.next();
    }

    public void playPrevious() {
        engine.previous();
    }

    public void setPlaylistInfo(String playlistId, int repeatMode, int playMode) {
        engine.setPlaylistInfo(playlistId, repeatMode, playMode);
    }

    public void saveMusic(String playlistId, MusicBean musicBean) {
        engine.setSinglePlaylist(playlistId, musicBean);
    }

    public void saveMusicList(String playlistId, List<MusicBean> beans) {
        engine.setPlaylist(playlistId, beans);
    }

    public List<MusicBean> loadMusicList(String playlistId) {
        return engine.getPlaylist(playlistId);
    }

    public MusicBean getCurrentMusic() {
        return engine.getCurrentMusic();
    }

    public int getPlayState() {
        // Returns the engine's playback state; MediaService treats 3 as playing.
        return engine.getPlaybackState();
    }

    public String getPlaylistId() {
        return engine.getPlaylistId();
    }

    public void setRepeatMode(int repeatMode) {
        engine.setRepeatMode(repeatMode);
    }

    public int getPlayMode() {
        return engine.getPlayMode();
    }

    public int getRepeatMode() {
        return engine.getRepeatMode();
    }

}
