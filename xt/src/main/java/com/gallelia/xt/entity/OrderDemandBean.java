/*
 * Carries one order record as flat fields: buyer and seller star counts, several ids and customer
 * ids, price values, a title, a message and a status. Each field is reached through a plain getter
 * and setter pair that does no checking or conversion. Amount values such as salary and
 * notMadePrice are Strings, so callers must parse them before doing any arithmetic.
 */
package com.gallelia.xt.entity;

/**
 * The class does not implement Serializable, so it cannot be written with Java object
 * serialization as it stands.
 */
public class OrderDemandBean {

    private String infoCustomerId;
    private String buyerStarNum;
    private String nickName;
    private String filePath;
    private String sellerStarNum;
    private String orderCustomerId;
    private String salary;
    private String orderId;
    /**
     * sex and statusEnum are ints and default to 0 when never set, so 0 cannot be told apart from
     * a missing value; every String field defaults to null instead.
     */
    private int sex;
    private String abilityEnum;
    private String message;
    private int statusEnum;
    /**
     * Because notMadePrice and salary are stored as text, a value such as "12.50" comes back
     * exactly as "12.50", with no rounding and no check that it is a number.
     */
    private String notMadePrice;
    private String title;
    private String taskInfoId;
    private String orderCode;

    public String getNotMadePrice() {
        return notMadePrice;
    }

    public void setNotMadePrice(String notMadePrice) {
        this.notMadePrice = notMadePrice;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public String getBuyerStarNum() {
        return buyerStarNum;
    }

    public void setBuyerStarNum(String buyerStarNum) {
        this.buyerStarNum = buyerStarNum;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSellerStarNum() {
        return sellerStarNum;
    }

    public void setSellerStarNum(String sellerStarNum) {
        this.sellerStarNum = sellerStarNum;
    }

    public String getOrderCustomerId() {
        return orderCustomerId;
    }

    public void setOrderCustomerId(String orderCustomerId) {
        this.orderCustomerId = orderCustomerId;
    }

    public String getInfoCustomerId() {
        return infoCustomerId;
    }

    public void setInfoCustomerId(String infoCustomerId) {
        this.infoCustomerId = infoCustomerId;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getAbilityEnum() {
        return abilityEnum;
    }

    public void setAbilityEnum(String abilityEnum) {
        this.abilityEnum = abilityEnum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskInfoId() {
        return taskInfoId;
    }

    public void setTaskInfoId(String taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
