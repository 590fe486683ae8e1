/*
 * Describes one bank entry through plain accessors: an id, a bank code, a bank name, the account
 * holder's name and an int default flag.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class structure; adding or removing any member changes it, and older serialized instances will
 * then fail to load.
 */
public class PurseBankList implements Serializable {

    private String id;
    private String bankCD;
    private String bankName;
    private int defaultFlag;
    private String bankCustomerName;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankCD() {
        return bankCD;
    }

    public void setBankCD(String bankCD) {
        this.bankCD = bankCD;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getBankCustomerName() {
        return bankCustomerName;
    }

    public void setBankCustomerName(String bankCustomerName) {
        this.bankCustomerName = bankCustomerName;
    }
}
