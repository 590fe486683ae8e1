/*
 * Gson maps a channel's id, name and music list from their annotated keys, and the accessors pass
 * the same references through without copying or validation.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One channel with its music entries. The list is null until set and may be empty, so check before
 * use.
 */
public class CoverSelectMusicBean {

    @SerializedName("cover_channel_id")
    private String coverChannelId;
    @SerializedName("cover_channel_name")
    private String coverChannelName;
    /**
     * Holds CoverMusicBean elements, the same type CoverScoreDataBean uses for its music_data
     * field.
     */
    @SerializedName("music_data_list")
    private List<CoverMusicBean> musicDataList;

    public String getCoverChannelId() {
        return coverChannelId;
    }

    public String getCoverChannelName() {
        return coverChannelName;
    }

    public List<CoverMusicBean> getMusicDataList() {
        return musicDataList;
    }

    public void setCoverChannelId(String coverChannelId) {
        this.coverChannelId = coverChannelId;
    }

    public void setCoverChannelName(String coverChannelName) {
        this.coverChannelName = coverChannelName;
    }

    public void setMusicDataList(List<CoverMusicBean> musicDataList) {
        this.musicDataList = musicDataList;
    }
}
