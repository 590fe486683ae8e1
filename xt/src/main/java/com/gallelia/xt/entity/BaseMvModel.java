/*
 * Holds one video entry's fields as plain getters and setters. It is Serializable so it can be
 * written whole with Java serialization, and it is tagged for a dialog through MultiIDialogEntity.
 * No field is checked or defaulted beyond Java's own zero, false and null.
 */
package com.gallelia.xt.entity;

import com.gallelia.xt.callback.MultiIDialogEntity;

import java.io.Serializable;

public class BaseMvModel implements MultiIDialogEntity, Serializable {

    /**
     * Fixed so a stored or passed form stays readable after compatible field changes; changing it
     * makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = -2389434477716411169L;

    /**
     * A plain flag stored with the rest; it is serialized too, since it is not transient.
     */
    private boolean selected;
    private String id;
    /**
     * Kept as an int beside statusEnumContent, which is a String. The class does not keep the two
     * in step, so setting one leaves the other unchanged.
     */
    private int statusEnum;
    private String duration;
    private String statusEnumContent;
    private String remark;
    private String vedioPath;
    private String name;
    private String userId;
    private boolean openFlag;
    private String vedioPicPath;
    /**
     * Plain int with no ordering logic in this class; it defaults to 0.
     */
    private int sortNum;
    private String videoFileName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatusEnumContent() {
        return statusEnumContent;
    }

    public void setStatusEnumContent(String statusEnumContent) {
        this.statusEnumContent = statusEnumContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getVedioPicPath() {
        return vedioPicPath;
    }

    public void setVedioPicPath(String vedioPicPath) {
        this.vedioPicPath = vedioPicPath;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    /**
     * Returns the constant 3 as the dialog type, distinct from the 2 that AlbumInfo returns.
     */
    @Override
    public int getDialogType() {
        return 3;
    }
}
