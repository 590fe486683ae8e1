/*
 * A list entry that carries the works shown under it and takes its adapter view type from its
 * topFlag label. It is Serializable as a whole.
 */
package com.gallelia.xt.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class FindMusicWork implements MultiItemEntity,Serializable {

    private static final long serialVersionUID = -5097126432811322621L;
    private String topFlag;
    private List<MusicWorkBean> dataList;

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public List<MusicWorkBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MusicWorkBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemType() {
        int type;
        // The three listed labels give type 0 and any other label gives 1; for example, "abc"
        // yields 1. A null topFlag throws NullPointerException here.
        switch (getTopFlag()) {
            case "精选":
            case "新歌":
            case "原创歌曲":
                type = 0;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

}
