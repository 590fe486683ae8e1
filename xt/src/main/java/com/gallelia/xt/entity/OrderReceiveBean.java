/*
 * Serializable order record holding orderId, infoCustomerId, orderCustomerId, nickName,
 * backAmount, salary and title as strings, plus an int statusEnum. Only statusEnum has a setter,
 * so a holder can update the status in place while every other field stays as first assigned, or
 * null if never assigned.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class OrderReceiveBean implements Serializable {
    private String orderId;
    private String infoCustomerId;
    private String nickName;
    private String orderCustomerId;
    private String backAmount;
    private int statusEnum;
    private String salary;
    private String title;

    public String getOrderId() {
        return orderId;
    }

    public String getInfoCustomerId() {
        return infoCustomerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderCustomerId() {
        return orderCustomerId;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public String getSalary() {
        return salary;
    }

    public String getTitle() {
        return title;
    }
}
