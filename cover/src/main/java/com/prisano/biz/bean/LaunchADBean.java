/*
 * Describes one launch ad: title, start and end dates as longs, id, image and jump URLs, an enable
 * value and a local File. @SerializedName maps the snake_case keys onto the camelCase fields.
 * localFile is the only field with no annotation and a non-primitive, non-String type, and none of
 * the mapped keys corresponds to it.
 */
package com.prisano.biz.bean;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class LaunchADBean {
    @SerializedName("ads_title")
    private String adsTitle;
    /**
     * A long, so values beyond the int range fit. The value is kept in whatever unit the payload
     * uses, with no conversion here.
     */
    @SerializedName("end_date")
    private long endDate;
    /**
     * Gson reads this field from either "id" or "banner_id" and always writes it back as "id". If
     * a payload holds both keys, the one read last wins.
     */
    @SerializedName(value = "id", alternate = {"banner_id"})
    private String id;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * With no annotation, Gson binds this field to the key "images", spelled exactly as the field
     * is.
     */
    private String images;
    @SerializedName("is_enable")
    private int isEnable;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("start_date")
    private long startDate;
    private File localFile;

    public String getAdsTitle() {
        return adsTitle;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImages() {
        return images;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public File getLocalFile() {
        return localFile;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setAdsTitle(String adsTitle) {
        this.adsTitle = adsTitle;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
