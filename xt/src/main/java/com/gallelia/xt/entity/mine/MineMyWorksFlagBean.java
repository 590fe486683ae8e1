/*
 * Groups the operation flags for one work: two booleans that default to false, a price kept as
 * text and an id, all with plain getters and setters.
 */
package com.gallelia.xt.entity.mine;

/**
 * Function: 我的作品中操作标示Entity类
 */
public class MineMyWorksFlagBean {
    private boolean openDownFlag;
    /**
     * Kept as a String, so any numeric parsing or formatting happens in callers.
     */
    private String downPrice;
    private String id;
    private boolean openCashGifFlag;

    public String getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(String downPrice) {
        this.downPrice = downPrice;
    }

    public boolean isOpenDownFlag() {
        return openDownFlag;
    }

    public void setOpenDownFlag(boolean openDownFlag) {
        this.openDownFlag = openDownFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isOpenCashGifFlag() {
        return openCashGifFlag;
    }

    public void setOpenCashGifFlag(boolean openCashGifFlag) {
        this.openCashGifFlag = openCashGifFlag;
    }
}
