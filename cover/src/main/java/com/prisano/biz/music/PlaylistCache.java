/*
 * Process-wide store of playlists keyed by id, created lazily through double-checked locking in
 * getInstance. Setting a playlist clears the map first, so it holds at most one list at a time.
 * Lookups by id return an empty list rather than null, and the previous, next and find-by-id
 * lookups work on positions found with equals.
 */
package com.prisano.biz.music;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.prisano.biz.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 播放列表  缓存 单例
 */
public class PlaylistCache {
    private static PlaylistCache instance;
    /**
     * 播放列表
     */
    private Map<String, List<MusicBean>> playlists = new ArrayMap<>();

    private PlaylistCache() {

    }

    public static PlaylistCache getInstance() {
        if (instance == null) {
            synchronized (PlaylistCache.class) {
                if (instance == null) {
                    instance = new PlaylistCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取播放列表中上一个
     */
    public MusicBean getPreviousMusic(String playlistId, MusicBean currentMusic) {
        List<MusicBean> playlist = getPlaylist(playlistId);
        // indexOf compares with equals, so -1 means the track is not in the list. Example with [A,
        // B, C]: B gives A, while A or a missing track gives A, since the first item does not
        // wrap.
        int currentIndex = playlist.indexOf(currentMusic);
        if (currentIndex > 0 && currentIndex < playlist.size()) {
            return playlist.get(currentIndex - 1);
        } else if (currentIndex <= 0 && playlist.size() > 0) {
            return playlist.get(0);
        }
        return null;
    }

    /**
     * 切换播放列表设置 单个播放列表
     */
    public void setSingle(String playlistId, MusicBean music) {
        List<MusicBean> list = new ArrayList<>();
        list.add(music);
        // Clearing drops any previous playlist, even one stored under another id.
        playlists.clear();
        playlists.put(playlistId, list);
    }

    /**
     * 切换播放列表设置
     */
    public void setPlaylist(String playlistId, List<MusicBean> playlist) {
        playlists.clear();
        playlists.put(playlistId, playlist);
    }

    /**
     * 获取播放列表
     */
    public List<MusicBean> getPlaylist(String playId) {
        List<MusicBean> list = this.playlists.get(playId);
        // A missing id yields a new empty list on each call, so changes made to it are not stored.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 查找播放列表中的音频
     */
    public MusicBean findMusicById(String playlistId, String musicId) {
        List<MusicBean> playlist = getPlaylist(playlistId);
        // A linear scan in which the first match wins; null means no track has that id.
        for (MusicBean music : playlist) {
            if (TextUtils.equals(musicId, music.getMusicId())) {
                return music;
            }
        }
        return null;
    }

    /**
     * 获取播放列表中下一个
     */
    public MusicBean getNextMusic(String playlistId, MusicBean currentMusic) {
        List<MusicBean> playlist = getPlaylist(playlistId);
        int currentIndex = playlist.indexOf(currentMusic);
        // Example with [A, B, C]: A gives B and C wraps round to A, while a missing track or an
        // empty list gives null.
        if (currentIndex >= 0 && currentIndex < playlist.size()) {
            int nextIndex = currentIndex + 1;
            nextIndex = nextIndex > playlist.size() - 1
                    ? 0 : nextIndex;
            return playlist.get(nextIndex);
        }
        return null;
    }
}
