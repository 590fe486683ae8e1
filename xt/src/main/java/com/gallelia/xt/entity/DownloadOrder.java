/*
 * Pairs an order id with a transaction code as two unchecked strings, both null until their
 * setters run.
 */
package com.gallelia.xt.entity;

public class DownloadOrder {

    private String orderId;
    private String transationCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTransationCode() {
        return transationCode;
    }

    public void setTransationCode(String transationCode) {
        this.transationCode = transationCode;
    }
}
