/*
 * Holds the cover index page data parsed by Gson: an ad list and a channel list.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;
import com.prisano.biz.bean.LaunchADBean;

import java.util.List;

public class CoverIndexBean {

    /**
     * The alternate names let Gson fill these fields from either key, so banner_list or
     * music_channel_list parse into the same fields; serializing writes only the primary names.
     */
    @SerializedName(value = "ads_list", alternate = "banner_list")
    private List<LaunchADBean> adsList;
    @SerializedName(value = "cover_channel_list", alternate = "music_channel_list")
    private List<CoverChannelBean> coverChannelList;

    public List<LaunchADBean> getAdsList() {
        return adsList;
    }

    public List<CoverChannelBean> getCoverChannelList() {
        return coverChannelList;
    }

    public void setAdsList(List<LaunchADBean> adsList) {
        this.adsList = adsList;
    }

    public void setCoverChannelList(List<CoverChannelBean> coverChannelList) {
        this.coverChannelList = coverChannelList;
    }
}
