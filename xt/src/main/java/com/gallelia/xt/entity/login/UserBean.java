/*
 * Serializable user profile holding ids, nick name, login phone, several descriptive texts,
 * ability and style values, counts and flags. Every field is read-only through getters, so a
 * holder cannot edit the profile in place.
 */
package com.gallelia.xt.entity.login;

import java.io.Serializable;
import java.util.*;

public class UserBean implements Serializable {
    private String userId;
    private String nickName;
    private String loginPhone;
    private String remark;
    private String honorRemark;
    private String signature;
    private String abilityEnum;
    private String styleEnum;
    /**
     * sex is an int and reads 0 when never assigned.
     */
    private int sex;
    private String headPicUrl;
    private String typeCode;
    private String typeRecord;
    /**
     * careNum and fansNum are strings, so arithmetic or sorting by count needs parsing first; for
     * example, "12" must become the number 12.
     */
    private String careNum;
    private String fansNum;
    private String majorFlag;
    /**
     * The getter is named getIsReal rather than isReal, and the flag is false unless assigned.
     */
    private boolean isReal;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getHonorRemark() {
        return honorRemark;
    }

    public String getSignature() {
        return signature;
    }

    public String getAbilityEnum() {
        return abilityEnum;
    }

    public String getStyleEnum() {
        return styleEnum;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeRecord() {
        return typeRecord;
    }

    public String getCareNum() {
        return careNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getMajorFlag() {
        return majorFlag;
    }

    public boolean getIsReal() {
        return isReal;
    }
}
