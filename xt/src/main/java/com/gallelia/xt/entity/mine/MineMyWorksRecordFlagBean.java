package com.gallelia.xt.entity.mine;

/**
 * Function: 版权列表中操作标示Bean类
 */

public class MineMyWorksRecordFlagBean {
    private int creatFlag;
    private int changeFlag;
    private int cancelFlag;
    private int payFlag;
    /**
     * Null until set; it is not linked to any flag value.
     */
    private String orderId;


    public int getCreatFlag() {
        return creatFlag;
    }

    public void setCreatFlag(int creatFlag) {
        this.creatFlag = creatFlag;
    }

    public int getChangeFlag() {
        return changeFlag;
    }

    public void setChangeFlag(int changeFlag) {
        this.changeFlag = changeFlag;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
