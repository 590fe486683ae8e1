/*
 * Holds the full detail of one music work as plain fields with getter and setter pairs and no
 * logic. It implements Serializable and every field is a String, int or boolean, so a whole
 * instance can go through Java serialization, for example into an Android Bundle. Paired fields
 * such as ownertype and ownertypeCN, or ownership and ownershipCN, are stored separately, and no
 * code keeps a pair consistent.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and bytes serialized before that change can then no longer be
 * read back.
 */
public class MusicDetailInfo implements Serializable {

    private String description;
    private String workName;
    private String workId;
    private String arrangementsName;
    private String ownertype;
    private String ownertypeCN;
    private String picFilePath;
    private String lyricAuthorName;
    private String uploaderName;
    /**
     * Both flags read false when never set, so an unset value cannot be told apart from an
     * explicit false.
     */
    private boolean openCashGiftFlag;
    private boolean openDownFlag;
    /**
     * The three file paths are stored apart from the file-name fields next to them, and no name is
     * derived from its path here.
     */
    private String opernFilePath;
    private String mp3FilePath;
    private String mp3FileName;
    private String lyricFileName;
    private String playerName;
    private String uploaderHeadPic;
    private String languageId;
    /**
     * An int, so an unset value reads 0, the same as an explicit 0.
     */
    private int recordFlag;
    private String shortCode;
    private String ownership;
    private String ownershipCN;
    private String language;
    private String songerName;
    private String collectedId;
    private String recordingName;
    /**
     * Kept as text here, unlike the double of the same name in HomePage.DataListBean.
     */
    private String downPrice;
    private String workStyleId;
    private String buyId;
    private String lyricFilePath;
    private String workType;
    private String workStyle;
    /**
     * A plain int with no range check, so any value can be stored.
     */
    private int statusEnum;
    private String writerName;
    private String uploaderId;

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public String getMp3FileName() {
        return mp3FileName;
    }

    public void setMp3FileName(String mp3FileName) {
        this.mp3FileName = mp3FileName;
    }

    public String getLyricFileName() {
        return lyricFileName;
    }

    public void setLyricFileName(String lyricFileName) {
        this.lyricFileName = lyricFileName;
    }

    public String getWorkStyle() {
        return workStyle;
    }

    public void setWorkStyle(String workStyle) {
        this.workStyle = workStyle;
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

    public String getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(String downPrice) {
        this.downPrice = downPrice;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkStyleId() {
        return workStyleId;
    }

    public void setWorkStyleId(String workStyleId) {
        this.workStyleId = workStyleId;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public String getOwnertypeCN() {
        return ownertypeCN;
    }

    public void setOwnertypeCN(String ownertypeCN) {
        this.ownertypeCN = ownertypeCN;
    }

    public String getLyricFilePath() {
        return lyricFilePath;
    }

    public void setLyricFilePath(String lyricFilePath) {
        this.lyricFilePath = lyricFilePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getRecordingName() {
        return recordingName;
    }

    public void setRecordingName(String recordingName) {
        this.recordingName = recordingName;
    }

    public String getArrangementsName() {
        return arrangementsName;
    }

    public void setArrangementsName(String arrangementsName) {
        this.arrangementsName = arrangementsName;
    }

    public String getOwnertype() {
        return ownertype;
    }

    public void setOwnertype(String ownertype) {
        this.ownertype = ownertype;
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

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    /**
     * The boolean accessors use the is prefix, so bean-style tools see them as properties named
     * openCashGiftFlag and openDownFlag.
     */
    public boolean isOpenCashGiftFlag() {
        return openCashGiftFlag;
    }

    public void setOpenCashGiftFlag(boolean openCashGiftFlag) {
        this.openCashGiftFlag = openCashGiftFlag;
    }

    public String getOpernFilePath() {
        return opernFilePath;
    }

    public void setOpernFilePath(String opernFilePath) {
        this.opernFilePath = opernFilePath;
    }

    public String getMp3FilePath() {
        return mp3FilePath;
    }

    public void setMp3FilePath(String mp3FilePath) {
        this.mp3FilePath = mp3FilePath;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getUploaderHeadPic() {
        return uploaderHeadPic;
    }

    public void setUploaderHeadPic(String uploaderHeadPic) {
        this.uploaderHeadPic = uploaderHeadPic;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public int getRecordFlag() {
        return recordFlag;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSongerName() {
        return songerName;
    }

    public void setSongerName(String songerName) {
        this.songerName = songerName;
    }

    public String getCollectedId() {
        return collectedId;
    }

    public void setCollectedId(String collectedId) {
        this.collectedId = collectedId;
    }

    public String getOwnershipCN() {
        return ownershipCN;
    }

    public void setOwnershipCN(String ownershipCN) {
        this.ownershipCN = ownershipCN;
    }

    public boolean isOpenDownFlag() {
        return openDownFlag;
    }

    public void setOpenDownFlag(boolean openDownFlag) {
        this.openDownFlag = openDownFlag;
    }
}
