package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

// Missing bean of the cover app: a label (tag) a cover can carry.
public class CoverLabelBean {
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("tag_name")
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
