package com.gallelia.xt.entity.mine;

/**
 * @function 版权管理支付订单类
 */
public class MineMyWorksRecordOrderBean {
    private String recordDetailId;
    /**
     * Same name and int type as the field in MineMyWorksRecordBean; the two are not linked in
     * code.
     */
    private int businessCode;
    /**
     * Int code with no named values here, and 0 until set.
     */
    private int changeEnum;
    private String tradeNo;
    private String tradeName;
    /**
     * Kept as a String, so no rounding or currency handling happens in this bean.
     */
    private String fee;
    /**
     * Separate from recordDetailId and tradeNo; each id is set on its own.
     */
    private String recordOrderId;
    private String originalName;
    private String userName;
    private String songerName;
    private String writerName;
    private String lyricAuthorName;
    /**
     * Stored as given, with no format check.
     */
    private String userCard;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getUserCard() {
        return userCard;
    }

    public void setUserCard(String userCard) {
        this.userCard = userCard;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public String getRecordOrderId() {
        return recordOrderId;
    }

    public void setRecordOrderId(String recordOrderId) {
        this.recordOrderId = recordOrderId;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getRecordDetailId() {
        return recordDetailId;
    }

    public void setRecordDetailId(String recordDetailId) {
        this.recordDetailId = recordDetailId;
    }

    public String getSongerName() {
        return songerName;
    }

    public void setSongerName(String songerName) {
        this.songerName = songerName;
    }

    public String getLyricAuthorName() {
        return lyricAuthorName;
    }

    public void setLyricAuthorName(String lyricAuthorName) {
        this.lyricAuthorName = lyricAuthorName;
    }

    public int getChangeEnum() {
        return changeEnum;
    }

    public void setChangeEnum(int changeEnum) {
        this.changeEnum = changeEnum;
    }
}
