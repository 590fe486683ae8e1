/*
 * Group of MusicianBean entries plus a topFlag string, both read-only.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class FindMusicianType implements Serializable {
    /**
     * getDataList returns this field itself, not a copy.
     */
    private List<MusicianBean> dataList;

    public List<MusicianBean> getDataList() {
        return dataList;
    }
    private String topFlag;

    public String getTopFlag() {
        return topFlag;
    }
}
