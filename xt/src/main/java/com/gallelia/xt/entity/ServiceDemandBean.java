/*
 * Serializable order record carrying orderId, infoCustomerId, taskInfoId, orderCode, nickName,
 * title, salary and notMadePrice as strings, plus an int statusEnum.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class ServiceDemandBean implements Serializable {
    private String orderId;
    private String infoCustomerId;
    private String nickName;
    private String notMadePrice;
    /**
     * statusEnum is the only field with a setter and reads 0 if never assigned; every other field
     * stays null until something assigns it directly.
     */
    private int statusEnum;
    private String title;
    private String taskInfoId;
    private String orderCode;
    private String salary;

    public String getOrderId() {
        return orderId;
    }

    public String getInfoCustomerId() {
        return infoCustomerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNotMadePrice() {
        return notMadePrice;
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public String getTitle() {
        return title;
    }

    public String getTaskInfoId() {
        return taskInfoId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getSalary() {
        return salary;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }
}
