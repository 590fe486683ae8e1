/*
 * Carries one order or transaction record as seventeen String fields and one int field, each with
 * a getter and setter, and no other logic. No setter validates or converts its argument, so nulls,
 * empty strings and any other text pass straight through to readers.
 */
package com.gallelia.xt.entity.order;

public class OrderRecordBean {
    /**
     * The amount is kept as text, so any arithmetic or formatting needs the caller to parse it,
     * and a non-numeric value only shows up at that point.
     */
    private String amount;
    private String payEnum;
    private String worksName;
    private String orderId;
    /**
     * This is the only primitive field: it reads 0 when never set, while every String field here
     * reads null.
     */
    private int type;
    private String acceptId;
    private String dealEnum;
    private String recordId;
    private String businessCode;
    private String worksId;
    private String transationTypes;
    private String requestId;
    private String worksType;
    private String changeEnum;
    /**
     * Kept separate from orderId, recordId and the other identifier fields; the bean never links
     * or compares them.
     */
    private String id;
    private String transationCode;
    /**
     * Stored exactly as received; nothing here parses or checks the date format.
     */
    private String createDate;
    private String headId;

    /**
     * Getters return the stored reference itself, and since a String is immutable, readers cannot
     * alter the bean through them.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayEnum() {
        return payEnum;
    }

    public void setPayEnum(String payEnum) {
        this.payEnum = payEnum;
    }

    public String getWorksName() {
        return worksName;
    }

    public void setWorksName(String worksName) {
        this.worksName = worksName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike the String setters, which accept null, this primitive setter gives callers no way to
     * return the field to an unset state.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public String getDealEnum() {
        return dealEnum;
    }

    public void setDealEnum(String dealEnum) {
        this.dealEnum = dealEnum;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public String getTransationTypes() {
        return transationTypes;
    }

    public void setTransationTypes(String transationTypes) {
        this.transationTypes = transationTypes;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getWorksType() {
        return worksType;
    }

    public void setWorksType(String worksType) {
        this.worksType = worksType;
    }

    public String getChangeEnum() {
        return changeEnum;
    }

    public void setChangeEnum(String changeEnum) {
        this.changeEnum = changeEnum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransationCode() {
        return transationCode;
    }

    public void setTransationCode(String transationCode) {
        this.transationCode = transationCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }
}
