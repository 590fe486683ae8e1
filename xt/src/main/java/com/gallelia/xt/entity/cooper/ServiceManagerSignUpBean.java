/*
 * Holds one sign-up record as a flat set of text, int and BigDecimal fields, each read and written
 * through a plain getter and setter with no checks or derived values. Unlike CooperAllDataBean and
 * CooperServiceDetailsBean it does not implement Serializable, so it cannot be written with Java
 * serialization as it stands.
 */
package com.gallelia.xt.entity.cooper;

import java.math.BigDecimal;

public class ServiceManagerSignUpBean {

    private int sex;
    /**
     * The amount is kept as a string while salary below is a BigDecimal, so code that combines
     * them must parse backAmount first.
     */
    private String backAmount;

    public String getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    public String getTaskInfoId() {
        return taskInfoId;
    }

    public void setTaskInfoId(String taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    /**
     * Several fields, including this one, are declared after accessors that already use them; Java
     * allows this, and moving the declarations does not change behaviour.
     */
    private String taskInfoId;
    private String message;
    /**
     * statusEnum and sex are plain ints, so no range is enforced and an unset one reads as 0.
     */
    private int statusEnum;
    private String title;
    /**
     * Star counts are stored as text; any comparison or arithmetic on them needs parsing by the
     * caller.
     */
    private String buyerStarNum;
    private String nickName;
    private String orderCode;
    private String orderCustomerId;
    private String sellerStarNum;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCustomerId() {
        return orderCustomerId;
    }

    public void setOrderCustomerId(String orderCustomerId) {
        this.orderCustomerId = orderCustomerId;
    }

    public String getSellerStarNum() {
        return sellerStarNum;
    }

    public void setSellerStarNum(String sellerStarNum) {
        this.sellerStarNum = sellerStarNum;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getInfoCustomerId() {
        return infoCustomerId;
    }

    public void setInfoCustomerId(String infoCustomerId) {
        this.infoCustomerId = infoCustomerId;
    }

    public BigDecimal getSalary() {
        return salary;
    }

    public void setSalary(BigDecimal salary) {
        this.salary = salary;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String filePath;
    private String infoCustomerId;
    /**
     * Kept exactly as given; the getter returns the same BigDecimal, which is immutable, so
     * callers cannot alter the stored value through it.
     */
    private BigDecimal salary;
    private String orderId;

}
