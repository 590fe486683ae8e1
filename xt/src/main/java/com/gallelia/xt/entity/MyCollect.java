/*
 * Describes one collected item as a serializable bean: the collect id, owner and nickname, music
 * id, name, type and status, credit names, several file paths and names, a duration and open
 * flags. Every accessor reads or writes one field directly, with no checks or derived values. The
 * only field with an explicit initial value is isCheck, set to false, which a boolean field would
 * hold anyway. Other fields start at null, 0 or false.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

public class MyCollect implements Serializable {

    /**
     * Fixed serialization identifier; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -7355736030915341222L;

    /**
     * collectId and musicId are separate identifiers, both unchecked and null until set.
     */
    private String collectId;
    private String recordingName;
    /**
     * File paths here are plain strings; nothing checks that they exist or are well formed.
     */
    private String customerFilePath;
    private String arrangementsName;
    private String description;
    private String customerId;
    private String nickName;
    private String writerName;
    /**
     * musicStatusEnum is a raw int accepted without any check; an unset value reads 0.
     */
    private int musicStatusEnum;
    /**
     * musicOpenFlag and openFlag are separate fields set independently; nothing here keeps them
     * consistent.
     */
    private boolean musicOpenFlag;
    private boolean openFlag;

    private String picFilePath;
    private String lyricAuthorName;
    private String playerName;
    private String mp3FilePath;
    private String musicId;
    private String typeCode;
    private String musicName;
    private String lyrFilePath;
    private String lyrName;
    /**
     * duration is an int with no unit or range enforced here; it reads 0 until set.
     */
    private int duration;

    /**
     * The field is named isCheck, but the accessors are isCheck and setCheck, so JavaBeans
     * introspection reports the property as check, not isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The assignment needs no this prefix because the parameter is named check, which is distinct
     * from the isCheck field.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    private boolean isCheck=false;

    public boolean isMusicOpenFlag() {
        return musicOpenFlag;
    }

    public void setMusicOpenFlag(boolean musicOpenFlag) {
        this.musicOpenFlag = musicOpenFlag;
    }

    public String getLyrName() {
        return lyrName;
    }

    public void setLyrName(String lyrName) {
        this.lyrName = lyrName;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }


    public String getRecordingName() {
        return recordingName;
    }

    public void setRecordingName(String recordingName) {
        this.recordingName = recordingName;
    }

    public String getCustomerFilePath() {
        return customerFilePath;
    }

    public void setCustomerFilePath(String customerFilePath) {
        this.customerFilePath = customerFilePath;
    }

    public String getArrangementsName() {
        return arrangementsName;
    }

    public void setArrangementsName(String arrangementsName) {
        this.arrangementsName = arrangementsName;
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

    public int getMusicStatusEnum() {
        return musicStatusEnum;
    }

    public void setMusicStatusEnum(int musicStatusEnum) {
        this.musicStatusEnum = musicStatusEnum;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getMp3FilePath() {
        return mp3FilePath;
    }

    public void setMp3FilePath(String mp3FilePath) {
        this.mp3FilePath = mp3FilePath;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getLyrFilePath() {
        return lyrFilePath;
    }

    public void setLyrFilePath(String lyrFilePath) {
        this.lyrFilePath = lyrFilePath;
    }


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getMyMajor() {
        return myMajor;
    }

    public void setMyMajor(String myMajor) {
        this.myMajor = myMajor;
    }

    public String getMp3Name() {
        return mp3Name;
    }

    public void setMp3Name(String mp3Name) {
        this.mp3Name = mp3Name;
    }

    public String getSongerName() {
        return songerName;
    }

    public void setSongerName(String songerName) {
        this.songerName = songerName;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    /**
     * These five fields are declared after their accessors, which Java allows; they start as null.
     */
    private String shortCode;
    private String myMajor;
    private String mp3Name;
    private String songerName;
    private String picName;

    /**
     * The boolean getter has the is prefix, so bean introspection exposes it as property openFlag.
     */
    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }
}
