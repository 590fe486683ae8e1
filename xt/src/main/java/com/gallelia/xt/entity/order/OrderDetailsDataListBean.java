/*
 * Serializable, read-only record of one order's details: customer and task ids, order and
 * transaction codes, money values, status codes, star counts, works and authorship names, idCard
 * and detailId. The class has no setters and no constructor that takes values, so it never assigns
 * a field itself. Each getter returns whatever was written into the field directly, or null or 0
 * otherwise.
 */
package com.gallelia.xt.entity.order;

import java.io.Serializable;
import java.util.*;

public class OrderDetailsDataListBean implements Serializable {
    private String orderCustomerId;
    private String infoCustomerId;
    private String taskInfoId;
    private String orderCode;
    private String nickName;
    /**
     * salary, backAmount and notMadePrice are strings while amount is a BigDecimal, so combining
     * them needs parsing first; for example, new BigDecimal("12.50").add(amount).
     */
    private String salary;
    private String backAmount;
    private String title;
    /**
     * status, changeEnum and businessCode are plain ints with no named constants here, and each
     * reads 0 when never assigned.
     */
    private int status;
    private String notMadePrice;
    /**
     * sellerStarNum and buyerStarNum are strings, so comparing them as text would put "10" before
     * "9".
     */
    private String sellerStarNum;
    private String buyerStarNum;
    private String musicworksHeadId;
    private int changeEnum;
    private java.math.BigDecimal amount;
    private String worksName;
    private String copyrightUserName;
    private String transationCode;
    private int businessCode;
    private String lyricAuthor;
    private String opernAuthor;
    private String songerAuthor;
    private String workFileName;
    private String idCard;
    private String detailId;

    public String getOrderCustomerId() {
        return orderCustomerId;
    }

    public String getInfoCustomerId() {
        return infoCustomerId;
    }

    public String getTaskInfoId() {
        return taskInfoId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSalary() {
        return salary;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getNotMadePrice() {
        return notMadePrice;
    }

    public String getSellerStarNum() {
        return sellerStarNum;
    }

    public String getBuyerStarNum() {
        return buyerStarNum;
    }

    public String getMusicworksHeadId() {
        return musicworksHeadId;
    }

    public int getChangeEnum() {
        return changeEnum;
    }

    public java.math.BigDecimal getAmount() {
        return amount;
    }

    public String getWorksName() {
        return worksName;
    }

    public String getCopyrightUserName() {
        return copyrightUserName;
    }

    public String getTransationCode() {
        return transationCode;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public String getLyricAuthor() {
        return lyricAuthor;
    }

    public String getOpernAuthor() {
        return opernAuthor;
    }

    public String getSongerAuthor() {
        return songerAuthor;
    }

    public String getWorkFileName() {
        return workFileName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getDetailId() {
        return detailId;
    }
}
