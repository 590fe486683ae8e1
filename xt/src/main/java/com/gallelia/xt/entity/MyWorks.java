/*
 * Represents one of a user's works for listing, holding an id, name, type, picture and mp3 paths,
 * status, update date, credit names, and open and selection flags, each behind a direct getter and
 * setter. It implements Serializable without declaring serialVersionUID, so the runtime computes
 * one from the class shape. Any change to fields or methods can then make older serialized
 * instances unreadable.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

public class MyWorks implements Serializable {

    private String id;
    private boolean openFlag;
    private String picPath;
    private String type;
    private String name;
    /**
     * statusEnum is an unchecked int that reads 0 until set.
     */
    private int statusEnum;
    private String mp3Path;
    /**
     * updateDate is a string stored as given; no date format is parsed or enforced here.
     */
    private String updateDate;

    public String getSongerName() {
        return songerName;
    }

    public void setSongerName(String songerName) {
        this.songerName = songerName;
    }

    private String songerName;


    public String getArrangementsName() {
        return arrangementsName;
    }

    public void setArrangementsName(String arrangementsName) {
        this.arrangementsName = arrangementsName;
    }

    private String arrangementsName;


    public String getLyricAuthorName() {
        return lyricAuthorName;
    }

    public void setLyricAuthorName(String lyricAuthorName) {
        this.lyricAuthorName = lyricAuthorName;
    }

    private String lyricAuthorName;

    /**
     * Starts false explicitly; setSelected assigns the field directly because its parameter name
     * differs from the field.
     */
    private boolean isSelected=false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }


}
