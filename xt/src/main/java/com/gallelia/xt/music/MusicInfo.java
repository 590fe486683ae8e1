/*
 * Describes one song for the play queue and for multi-type list adapters, mixing public fields
 * read directly with private ones behind accessors. getItemType returns itemType, which the
 * adapter uses to pick a row layout.
 */
package com.gallelia.xt.music;

import java.io.Serializable;

// Song entry of the play queue.
public class MusicInfo implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    public String id;
    public String workId;
    public String workName;
    public String uploaderName;
    public String uploaderId;
    public boolean isLocal;
    public String mp3FilePath;
    public String picFilePath;
    public String lwsName;
    public String lyricFilePath;
    /**
     * Single backing field for the collect id: setCollectedId and setCollectId both write it, and
     * getCollectedId and getCollectId both read it.
     */
    private String collectedId;
    private double downPrice;
    private String buyId;
    private boolean openDownFlag;
    private String uploaderHeadPic;
    private int statusEnum;
    /**
     * Defaults to 1, a normal song row; setting 0 marks the placeholder row that the playlist
     * screen puts first.
     */
    private int itemType = 1;

    public void setCollectedId(String collectedId) {
        this.collectedId = collectedId;
    }

    public void setWorkType(String workType) {
        // Assigns the public workType field declared further down, so the field and this setter
        // share one value.
        this.workType = workType;
    }

    public void setDownPrice(double downPrice) {
        this.downPrice = downPrice;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public void setOpenDownFlag(boolean openDownFlag) {
        this.openDownFlag = openDownFlag;
    }

    public boolean isOpenDownFlag() {
        return openDownFlag;
    }

    public double getDownPrice() {
        return downPrice;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setUploaderHeadPic(String uploaderHeadPic) {
        this.uploaderHeadPic = uploaderHeadPic;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }
    public String workType;
    public String summary;

    /**
     * Returns statusEnum under a different name, as a raw int with no range check.
     */
    public int getStatus() {
        return statusEnum;
    }

    public String getHeadUrl() {
        return uploaderHeadPic;
    }

    public String getCollectId() {
        return collectedId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCollectedId() {
        return collectedId;
    }

    public String getWorkType() {
        return workType;
    }
    public String description;
    public String name;

    public void setCollectId(String collectId) {
        this.collectedId = collectId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
