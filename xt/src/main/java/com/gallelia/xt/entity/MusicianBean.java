/*
 * Carries one musician's listing data as a serializable bean: nickname, id, ability and
 * record-type strings, an image path, and integer counters and flags. Each property is a direct
 * getter and setter with no validation, so unset strings read null and unset ints read 0.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

public class MusicianBean implements Serializable {

    /**
     * Fixed serialization identifier; changing it stops previously serialized instances from being
     * read back.
     */
    private static final long serialVersionUID = 7856187371582987103L;

    private String nickName;
    private String id;
    private int num;
    private int flag;

    private int sortNumber;
    private String shortCode;
    private String musicianFlag;
    /**
     * majorFlag is an int while musicianFlag is a String, so the two cannot be compared or swapped
     * without conversion.
     */
    private int majorFlag;
    private String typeRecord;
    private String abilityCode;


    public String getAbilityEnum() {
        return abilityEnum;
    }

    public void setAbilityEnum(String abilityEnum) {
        this.abilityEnum = abilityEnum;
    }

    /**
     * Declared below its accessors, which Java permits; like the other strings, it stays null
     * until setAbilityEnum is called.
     */
    private String abilityEnum;

    public String getAbilityCode() {
        return abilityCode;
    }

    public void setAbilityCode(String abilityCode) {
        this.abilityCode = abilityCode;
    }

    public String getTypeRecord() {
        return typeRecord;
    }

    public void setTypeRecord(String typeRecord) {
        this.typeRecord = typeRecord;
    }


    private String picFilePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getMusicianFlag() {
        return musicianFlag;
    }

    public void setMusicianFlag(String musicianFlag) {
        this.musicianFlag = musicianFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getMajorFlag() {
        return majorFlag;
    }

    public void setMajorFlag(int majorFlag) {
        this.majorFlag = majorFlag;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }
}
