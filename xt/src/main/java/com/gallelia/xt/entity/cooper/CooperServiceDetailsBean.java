/*
 * Holds the details of one service entry as a flat serializable record: text and int fields for
 * its type, style, location, customer, price and sign-up timing, plus a list of TaskPeopleBean
 * entries and a list of ServiceDetailsTaskPicBean pictures. Every field is set and read through a
 * plain accessor pair that stores or returns the value as given. Nothing here derives one field
 * from another or keeps, for example, countTaskPeople in step with the size of taskPeople. The
 * nested TaskPeopleBean is built the same way for each person in that list.
 */
package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping a field changes it and makes earlier serialized copies fail to load.
 */
public class CooperServiceDetailsBean implements Serializable{


    /**
     * Set independently of taskPeople; it stays 0 until a caller sets it, even when that list has
     * entries.
     */
    private int countTaskPeople;
    private String collectedId; //收藏Id
    private String styleEnum; //服务风格
    private String picFilePath;
    private String taskTypeId; //id
    private String typeCode;
    private String styleListId;
    /**
     * Starts at 0, the same value an unset int would have, so a bean never given a value reads as
     * 0 days rather than as missing.
     */
    private int leftDay = 0; //距离现在还有几天
    private String city;//城市
    private String address;
    private String gender;
    private String userTypeEnum;
    private String remark; //备注
    private String typeEnum;
    /**
     * isNotComplete, haveOrder and openFlag are ints rather than booleans, so any value can be
     * stored and an unset one reads as 0.
     */
    private int isNotComplete;
    private String taskTypeName;
    private int haveOrder;
    private String headFilePath;
    private String title;
    private String customerId;
    /**
     * Kept as text, not a number; callers that compare or add prices must parse it themselves and
     * handle a null or non-numeric value.
     */
    private String price;
    private String nickName;
    private String styleList;
    private int maxSortNum;
    /**
     * Stored as an unparsed string; no date format is enforced here.
     */
    private String signUpEndTime;
    private int openFlag; //是否公开报名时间
    /**
     * The getter and setter pass this list reference through unchanged, so edits to the returned
     * list change this bean's data.
     */
    private List<TaskPeopleBean> taskPeople;
    /**
     * typeCode is a separate field from taskTypeCode declared further down; each has its own
     * accessors, and setting one leaves the other unchanged.
     */
    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }


    private List<ServiceDetailsTaskPicBean> taskPicList;
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public int getCountTaskPeople() {
        return countTaskPeople;
    }

    public void setCountTaskPeople(int countTaskPeople) {
        this.countTaskPeople = countTaskPeople;
    }

    public String getCollectedId() {
        return collectedId;
    }

    public void setCollectedId(String collectedId) {
        this.collectedId = collectedId;
    }

    public String getStyleEnum() {
        return styleEnum;
    }

    public void setStyleEnum(String styleEnum) {
        this.styleEnum = styleEnum;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }


    public String getTaskTypeCode() {
        return taskTypeCode;
    }

    public void setTaskTypeCode(String taskTypeCode) {
        this.taskTypeCode = taskTypeCode;
    }

    /**
     * Declared after the accessors that use it, which Java allows for instance fields read inside
     * methods.
     */
    private String taskTypeCode;//任务类型Code

    public String getStyleListId() {
        return styleListId;
    }

    public void setStyleListId(String styleListId) {
        this.styleListId = styleListId;
    }


    public int getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(int leftDay) {
        this.leftDay = leftDay;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserTypeEnum() {
        return userTypeEnum;
    }

    public void setUserTypeEnum(String userTypeEnum) {
        this.userTypeEnum = userTypeEnum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(String typeEnum) {
        this.typeEnum = typeEnum;
    }

    public int getIsNotComplete() {
        return isNotComplete;
    }

    public void setIsNotComplete(int isNotComplete) {
        this.isNotComplete = isNotComplete;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public int getHaveOrder() {
        return haveOrder;
    }

    public void setHaveOrder(int haveOrder) {
        this.haveOrder = haveOrder;
    }

    public String getHeadFilePath() {
        return headFilePath;
    }

    public void setHeadFilePath(String headFilePath) {
        this.headFilePath = headFilePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStyleList() {
        return styleList;
    }

    public void setStyleList(String styleList) {
        this.styleList = styleList;
    }

    public int getMaxSortNum() {
        return maxSortNum;
    }

    public void setMaxSortNum(int maxSortNum) {
        this.maxSortNum = maxSortNum;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public List<TaskPeopleBean> getTaskPeople() {
        return taskPeople;
    }

    public void setTaskPeople(List<TaskPeopleBean> taskPeople) {
        this.taskPeople = taskPeople;
    }

    public List<ServiceDetailsTaskPicBean> getTaskPicList() {
        return taskPicList;
    }

    public void setTaskPicList(List<ServiceDetailsTaskPicBean> taskPicList) {
        this.taskPicList = taskPicList;
    }

    /**
     * Static nested so it can be created without an outer instance; it implements Serializable
     * because every element of the taskPeople list must be serializable for the outer bean to be
     * serialized.
     */
    public static class TaskPeopleBean implements Serializable{

        private String customerId;
        private String userTypeEnum;
        private String nickName;
        /**
         * headPicPath is separate from the outer bean's headFilePath; each person entry carries
         * its own path.
         */
        private String headPicPath;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getUserTypeEnum() {
            return userTypeEnum;
        }

        public void setUserTypeEnum(String userTypeEnum) {
            this.userTypeEnum = userTypeEnum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPicPath() {
            return headPicPath;
        }

        public void setHeadPicPath(String headPicPath) {
            this.headPicPath = headPicPath;
        }
    }
}
