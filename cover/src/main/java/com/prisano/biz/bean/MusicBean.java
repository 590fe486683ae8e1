/*
 * Holds one song of a play list: its id, name, URL, cover and a local-music flag. Each
 * @SerializedName maps a camel-case field to the snake_case JSON key that Gson reads. A field can
 * therefore be renamed freely, but the annotation strings must match the server keys.
 */
package com.prisano.biz.bean;

import com.google.gson.annotations.SerializedName;

// Bean of the cover app: one song of a play list.
public class MusicBean {
    @SerializedName("music_id")
    private String musicId;
    @SerializedName("music_name")
    private String musicName;
    @SerializedName("music_url")
    private String musicUrl;
    @SerializedName("music_cover")
    private String musicCover;
    /**
     * The flag is kept as the raw int it was read as, and it is 0 when the key is absent.
     */
    @SerializedName("is_local_music")
    private int isLocalMusic;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getMusicCover() {
        return musicCover;
    }

    public int getIsLocalMusic() {
        return isLocalMusic;
    }
}
