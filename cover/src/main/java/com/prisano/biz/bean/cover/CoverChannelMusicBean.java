/*
 * Groups one cover channel's id and name with its list of CoverMusicBean entries, filled by Gson
 * from the cover_channel_id, cover_channel_name and music_list keys.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverChannelMusicBean {

    @SerializedName("cover_channel_id")
    private String coverChannelId;
    @SerializedName("cover_channel_name")
    private String coverChannelName;
    /**
     * Stays null when music_list is missing from the JSON, so an absent list differs from an empty
     * one.
     */
    @SerializedName("music_list")
    private List<CoverMusicBean> musicList;

    public String getCoverChannelId() {
        return coverChannelId;
    }

    public String getCoverChannelName() {
        return coverChannelName;
    }

    public List<CoverMusicBean> getMusicList() {
        return musicList;
    }

    public void setCoverChannelId(String coverChannelId) {
        this.coverChannelId = coverChannelId;
    }

    public void setCoverChannelName(String coverChannelName) {
        this.coverChannelName = coverChannelName;
    }

    public void setMusicList(List<CoverMusicBean> musicList) {
        this.musicList = musicList;
    }
}
