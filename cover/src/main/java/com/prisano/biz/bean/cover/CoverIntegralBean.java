/*
 * Records one cover points entry from JSON: when it was earned, a description, its id, the points,
 * a source type and the user id.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

/**
 * 翻唱积分数据记录
 */

public class CoverIntegralBean {
    @SerializedName("created_date")  //获得时间
    private String createdDate;
    private String desc;     //描述
    private String id;
    /**
     * Kept as a String, so callers must parse it before doing arithmetic.
     */
    private String integral;//获得的积分
    /**
     * Defaults to 0 when source_type is absent.
     */
    @SerializedName("source_type")
    private int sourceType;
    @SerializedName("user_id")
    private String userId;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
