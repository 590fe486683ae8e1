/*
 * Holds a user's home-page header values as plain fields, each with a getter and setter and no
 * logic between them. The four counters are int, so an unset value reads as 0 rather than null.
 * The text fields, including the identifiers and the enum-like values kept as strings, read as
 * null until set.
 */
package com.gallelia.xt.entity;

public class HomePageBaseInfo {

    private String collectedId;
    /**
     * fansNum, totalScore and careNum are independent, and none is computed from another.
     */
    private int fansNum;
    private int totalScore;
    private int careNum;
    private String nickName;
    private String headPicUrl;
    private String userId;
    private String typeRecord;//类型记录
    private String typeCode;
    /**
     * styleEnum and abilityEnum are plain Strings, so nothing limits them to a fixed set of
     * values.
     */
    private String styleEnum;
    private String signature;
    private String abilityEnum;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getCareNum() {
        return careNum;
    }

    public void setCareNum(int careNum) {
        this.careNum = careNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTypeRecord() {
        return typeRecord;
    }

    public void setTypeRecord(String typeRecord) {
        this.typeRecord = typeRecord;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAbilityEnum() {
        return abilityEnum;
    }

    public void setAbilityEnum(String abilityEnum) {
        this.abilityEnum = abilityEnum;
    }
}
