/*
 * Process-wide map from a play-type key to the media-item list last saved for it. The list
 * reference is stored as given, so later changes by the caller show through. saveList and
 * setMediaItems store the same way, and a type never saved reads back as null.
 */
package com.prisano.biz.music;

import android.support.v4.media.MediaBrowserCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The song lists shown per play type (e.g. com.prisano.xt.TYPE_RECOMMEND), for the player to walk through.
 */
public class MusicListStore {
    private static final MusicListStore INSTANCE = new MusicListStore();
    private final Map<String, List<MediaBrowserCompat.MediaItem>> lists = new HashMap<>();

    public static MusicListStore getInstance() {
        return INSTANCE;
    }

    public void setMediaItems(String type, List<MediaBrowserCompat.MediaItem> items) {
        lists.put(type, items);
    }

    public void saveList(String type, List<MediaBrowserCompat.MediaItem> items) {
        setMediaItems(type, items);
    }

    public List<MediaBrowserCompat.MediaItem> getMediaItems(String type) {
        return lists.get(type);
    }
}
