/*
 * Groups PK entries under one date string, read by Gson from "date" and "pk_recording_list"; the
 * class is neither Parcelable nor tied to an adapter.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据时间分组
 */
public class CoverPkGroupBean {

    private String date;

    @SerializedName("pk_recording_list")
    private List<CoverPkBean> pkList;

    public String getDate() {
        return date;
    }

    public List<CoverPkBean> getPkList() {
        return pkList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPkList(List<CoverPkBean> pkList) {
        this.pkList = pkList;
    }
}
