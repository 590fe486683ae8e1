/*
 * Groups two records for a payment confirmation: the customer (CustomerInfoBean) and an
 * amounts-and-status record (DevideInfoBean), each reached through a getter/setter pair on the
 * outer object. The nested classes are static, so they can be created without an outer instance
 * and then attached with the setters. Nothing here computes or checks values, and unlike the
 * comment beans, none of these classes is Serializable.
 */
package com.gallelia.xt.entity.confirmpay;

public class ConfirmPayInfoBean {

    /**
     * Null until setCustomerInfo is called; getCustomerInfo returns the same reference that was
     * set.
     */
    private CustomerInfoBean customerInfo;
    private DevideInfoBean devideInfo;

    public void setDevideInfo(DevideInfoBean devideInfo) {
        this.devideInfo = devideInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public DevideInfoBean getDevideInfo() {
        return devideInfo;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Static nested, so constructing it needs no ConfirmPayInfoBean instance; its String fields
     * stay null until set.
     */
    public static class CustomerInfoBean {

        private String headPicFilePath;
        private String nickName;
        private String loginPhone;
        private String id;

        public void setHeadPicFilePath(String headPicFilePath) {
            this.headPicFilePath = headPicFilePath;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setLoginPhone(String loginPhone) {
            this.loginPhone = loginPhone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadPicFilePath() {
            return headPicFilePath;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLoginPhone() {
            return loginPhone;
        }

        public String getId() {
            return id;
        }
    }

    public static class DevideInfoBean {

        /**
         * Prices and amount are Strings, so callers must parse them before any arithmetic; this
         * class never checks that they are numeric or that the parts add up to the total.
         */
        private String notMadePrice;
        private String orderTotalPrice;
        private String hasMadePrice;
        private String id;
        private String amount;
        /**
         * Primitive int, so an unset status reads 0, the same as an explicit 0.
         */
        private int statusEnum;
        /**
         * Dates are kept as unparsed text; no format is enforced here.
         */
        private String createDate;
        private String updateDate;
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setNotMadePrice(String notMadePrice) {
            this.notMadePrice = notMadePrice;
        }

        public void setOrderTotalPrice(String orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public void setHasMadePrice(String hasMadePrice) {
            this.hasMadePrice = hasMadePrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNotMadePrice() {
            return notMadePrice;
        }

        public String getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public String getHasMadePrice() {
            return hasMadePrice;
        }

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getStatusEnum() {
            return statusEnum;
        }

        public void setStatusEnum(int statusEnum) {
            this.statusEnum = statusEnum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
