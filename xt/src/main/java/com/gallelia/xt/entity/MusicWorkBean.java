/*
 * Holds one music work's data as a mutable, serializable record: identifiers, display names, file
 * paths, style and status values, a price and several flags, each behind a plain getter and setter
 * pair. No method computes or checks anything, so every value read back is exactly what was last
 * set. Any field never set keeps the Java default of null, 0, 0.0 or false. The class shares no
 * state beyond its own fields and needs no particular order of calls.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

public class MusicWorkBean implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; keeping it unchanged lets instances
     * serialized earlier still be read after compatible changes such as added fields, while
     * changing it makes those older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -9095691246959924009L;

    /**
     * Identifier string; nothing here enforces non-null or uniqueness, so an unset bean returns
     * null.
     */
    private String workId;
    private String workName;
    private String songerName;
    private String lyricAuthorName;
    /**
     * Kept as a raw int with no range check, so callers must agree on what each number means;
     * unset, it reads 0.
     */
    private int statusEnum;
    private boolean openDownFlag;

    /**
     * The boolean getter uses the is prefix, so JavaBeans introspection reports the property as
     * openDownFlag; renaming either accessor changes that property name.
     */
    public boolean isOpenDownFlag() {
        return openDownFlag;
    }

    public void setOpenDownFlag(boolean openDownFlag) {
        this.openDownFlag = openDownFlag;
    }

    private int sortNumber;

    private String collectedId;
    private boolean openCashGiftFlag;
    /**
     * flag and num are plain ints with no meaning enforced here; both default to 0.
     */
    private int flag;
    private String uploaderId;
    private String uploaderName;
    private String uploaderHeadPic;
    private String workType;

    private String picFilePath;
    private String mp3FilePath;
    private String styleCode;
    private String styleEnum;
    private String otherEnum;
    private String buyId;
    private String lyricFilePath;
    /**
     * Stored as given; the setter does no rounding or sign check, and an unset price reads 0.0.
     */
    private double downPrice;

    private int num;

    public int getRecordFlag() {
        return recordFlag;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    /**
     * Java permits a field to be declared below the methods that use it; recordFlag has no
     * initializer, so it starts at 0.
     */
    private int recordFlag;

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(String uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    private String writerName;


    public double getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(double downPrice) {
        this.downPrice = downPrice;
    }


    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getOtherEnum() {
        return otherEnum;
    }

    public void setOtherEnum(String otherEnum) {
        this.otherEnum = otherEnum;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }


    public String getLyricFilePath() {
        return lyricFilePath;
    }


    public void setLyricFilePath(String lyricFilePath) {
        this.lyricFilePath = lyricFilePath;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public String getLyricAuthorName() {
        return lyricAuthorName;
    }

    public void setLyricAuthorName(String lyricAuthorName) {
        this.lyricAuthorName = lyricAuthorName;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public boolean isOpenCashGiftFlag() {
        return openCashGiftFlag;
    }

    public void setOpenCashGiftFlag(boolean openCashGiftFlag) {
        this.openCashGiftFlag = openCashGiftFlag;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getMp3FilePath() {
        return mp3FilePath;
    }

    public void setMp3FilePath(String mp3FilePath) {
        this.mp3FilePath = mp3FilePath;
    }

    public String getUploaderHeadPic() {
        return uploaderHeadPic;
    }

    public void setUploaderHeadPic(String uploaderHeadPic) {
        this.uploaderHeadPic = uploaderHeadPic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    private String ownership;

    public String getStyleEnum() {
        return styleEnum;
    }

    public void setStyleEnum(String styleEnum) {
        this.styleEnum = styleEnum;
    }


    public String getCollectedId() {
        return collectedId;
    }

    public void setCollectedId(String collectedId) {
        this.collectedId = collectedId;
    }

    public String getSongerName() {
        return songerName;
    }

    public void setSongerName(String songerName) {
        this.songerName = songerName;
    }

}
