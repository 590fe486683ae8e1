/*
 * Demand entry holding the sign-up end time as a string next to a precomputed int leftDay, a
 * checkEnum status value, a rollback reason and an avatar path. Only openFlag is writable.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class DemandManagerBean implements Serializable {
    private String signUpEndTime;
    private int leftDay;
    private String title;
    private String remark;
    private String id;
    private int checkEnum;
    private String rollbackReason;
    /**
     * openFlag defaults to false, and setOpenFlag flips it locally without touching the other
     * fields.
     */
    private boolean openFlag;
    private String headFilePath;

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public int getLeftDay() {
        return leftDay;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getId() {
        return id;
    }

    public int getCheckEnum() {
        return checkEnum;
    }

    public String getRollbackReason() {
        return rollbackReason;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public String getHeadFilePath() {
        return headFilePath;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }
}
