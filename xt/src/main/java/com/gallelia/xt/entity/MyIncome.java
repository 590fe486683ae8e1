/*
 * Holds an income summary as five strings: account, service, pending, settlement and total prices.
 * Amounts are stored as text exactly as set, so no arithmetic, parsing or consistency check
 * between the total and the other amounts happens here; unset values read null.
 */
package com.gallelia.xt.entity;

/**
 * 我的收益
 */

public class MyIncome {

    private String accountPrice;
    private String servicePrice;

    public String getPendingPrice() {
        return pendingPrice;
    }

    public void setPendingPrice(String pendingPrice) {
        this.pendingPrice = pendingPrice;
    }

    /**
     * Declared after its accessors, which Java allows.
     */
    private String pendingPrice;
    private String settlementPrice;
    private String totalPrice;

    public String getAccountPrice() {
        return accountPrice;
    }

    public void setAccountPrice(String accountPrice) {
        this.accountPrice = accountPrice;
    }

    public String getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(String settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
