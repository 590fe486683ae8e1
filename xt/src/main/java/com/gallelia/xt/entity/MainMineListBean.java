/*
 * Row for a multi-type list: it implements MultiItemEntity so the adapter picks a layout from
 * itemType. The two-argument constructor makes rows that carry only a title and a type, while
 * other rows are filled through setters for counts, nick name, avatar and further profile fields.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class MainMineListBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    /**
     * Defaults to 0 with the no-argument constructor and has no setter, so it is fixed once the
     * row is built.
     */
    private int itemType;

    public MainMineListBean() {
    }

    public MainMineListBean(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The counts are strings and are stored as given, for example "12", with no numeric handling.
     */
    private String careNum;
    private String fansNum;
    private String nickName;
    private String headPath;
    private String remark;
    private String typeCode;
    private String typeRecord;
    private String majorFlag;
    /**
     * isReal, remark, typeCode, typeRecord and majorFlag have setters but no getters in this
     * class.
     */
    private boolean isReal;
    private String title;

    public void setCareNum(String careNum) {
        this.careNum = careNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeRecord(String typeRecord) {
        this.typeRecord = typeRecord;
    }

    public void setMajorFlag(String majorFlag) {
        this.majorFlag = majorFlag;
    }

    public void setIsReal(boolean isReal) {
        this.isReal = isReal;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getCareNum() {
        return careNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getTitle() {
        return title;
    }
}
