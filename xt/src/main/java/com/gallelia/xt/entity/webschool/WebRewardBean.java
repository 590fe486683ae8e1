/*
 * Holds the data for a reward as seven String fields with paired getters and setters and no logic
 * of its own.
 */
package com.gallelia.xt.entity.webschool;

/**
 * Description：打赏的实体类
 */
public class WebRewardBean {
    /**
     * Every field starts as null and no setter checks its argument, so a partly filled bean
     * reports null for each unset value.
     */
    private String body;
    private String cashGiftSceneCode;
    private String giftId;
    private String tradeDataEnum;
    private String tradeDataId;
    private String receiverId;
    private String tradeDataName;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The accessors are ordered differently from the fields, with the cashGiftSceneCode pair
     * placed after receiverId; the order has no effect on behavior.
     */
    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getTradeDataEnum() {
        return tradeDataEnum;
    }

    public void setTradeDataEnum(String tradeDataEnum) {
        this.tradeDataEnum = tradeDataEnum;
    }

    public String getTradeDataId() {
        return tradeDataId;
    }

    public void setTradeDataId(String tradeDataId) {
        this.tradeDataId = tradeDataId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getCashGiftSceneCode() {
        return cashGiftSceneCode;
    }

    public void setCashGiftSceneCode(String cashGiftSceneCode) {
        this.cashGiftSceneCode = cashGiftSceneCode;
    }

    public String getTradeDataName() {
        return tradeDataName;
    }

    public void setTradeDataName(String tradeDataName) {
        this.tradeDataName = tradeDataName;
    }
}
