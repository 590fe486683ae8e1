/*
 * Groups two income records, share and cashGift, that use one DataBean shape. DataBean keeps every
 * amount as formatted text. Four amounts start at "0.00" so they show as zero when never set,
 * while id, accountPrice and the two type fields start as null. DataBean implements Serializable
 * but IncomeType does not, so only a single record can go through Java serialization.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

public class IncomeType {

    /**
     * Either record may be null, since no default DataBean is created for it.
     */
    private DataBean share;
    private DataBean cashGift;

    public DataBean getShare() {
        return share;
    }

    public void setShare(DataBean share) {
        this.share = share;
    }

    public DataBean getCashGift() {
        return cashGift;
    }

    public void setCashGift(DataBean cashGift) {
        this.cashGift = cashGift;
    }

    public static class DataBean implements Serializable {

        private String id;
        /**
         * Amounts are Strings, so any sum or comparison needs parsing first; accountPrice, unlike
         * the others, has no "0.00" default.
         */
        private String incomePrice = "0.00";
        private String typeEnum;
        private String accountPrice;
        private String settlementPrice = "0.00";
        private String incomeType;
        private String notSettlementPrice = "0.00";
        private String servicePrice = "0.00";

        public String getNotSettlementPrice() {
            return notSettlementPrice;
        }

        public void setNotSettlementPrice(String notSettlementPrice) {
            this.notSettlementPrice = notSettlementPrice;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIncomePrice() {
            return incomePrice;
        }

        public void setIncomePrice(String incomePrice) {
            this.incomePrice = incomePrice;
        }

        public String getTypeEnum() {
            return typeEnum;
        }

        public void setTypeEnum(String typeEnum) {
            this.typeEnum = typeEnum;
        }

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

        public String getIncomeType() {
            return incomeType;
        }

        public void setIncomeType(String incomeType) {
            this.incomeType = incomeType;
        }
    }
}
