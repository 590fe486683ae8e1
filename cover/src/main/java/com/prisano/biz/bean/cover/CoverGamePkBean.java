/*
 * Carries a game PK result from JSON: the caller's own recording and the list of recordings it is
 * matched against, both as CoverMvBean.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏PK的数据bean
 */

public class CoverGamePkBean {
    @SerializedName("my_recording")
    /** 我的录制 */
    private CoverMvBean myRecording;
    /**
     * Maps the pk_recording_list key and stays null when that key is absent.
     */
    @SerializedName("pk_recording_list")
    /** pk列表 */
    private List<CoverMvBean> pkList;

    public CoverMvBean getMyRecording() {
        return myRecording;
    }

    public List<CoverMvBean> getPkList() {
        return pkList;
    }

    public void setMyRecording(CoverMvBean myRecording) {
        this.myRecording = myRecording;
    }

    public void setPkList(List<CoverMvBean> pkList) {
        this.pkList = pkList;
    }
}
