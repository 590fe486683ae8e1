/*
 * Read-only fields, with the price and end date kept as unparsed strings; unlike the entities
 * around it, the class is not Serializable.
 */
package com.gallelia.xt.entity;

/** One voucher of the user (CouponActivity's tabs). */
public class CouponBean {
    private String voucherCode;
    private String couponPrice;
    private String couponName;
    private String endDate;

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getEndDate() {
        return endDate;
    }
}
