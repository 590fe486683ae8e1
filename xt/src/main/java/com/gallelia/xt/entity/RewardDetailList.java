/*
 * Wraps one XTDataBean of IncomeDetail entries behind a getter and a setter.
 */
package com.gallelia.xt.entity;

import com.gallelia.xt.callback.XTDataBean;

import java.io.Serializable;

/**
 * Serialization succeeds only if the object stored in dataList, and what it holds, are
 * serializable at run time.
 */
public class RewardDetailList implements Serializable {
    private XTDataBean<IncomeDetail> dataList;

    public XTDataBean<IncomeDetail> getDataList() {
        return dataList;
    }

    public void setDataList(XTDataBean<IncomeDetail> dataList) {
        this.dataList = dataList;
    }
}
