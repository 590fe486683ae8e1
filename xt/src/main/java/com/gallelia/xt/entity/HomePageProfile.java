/*
 * Carries two independent free-text remarks for a profile, each null until set, with only getters
 * and setters.
 */
package com.gallelia.xt.entity;

public class HomePageProfile {

    private String honorRemark;
    private String remark;

    public String getHonorRemark() {
        return honorRemark;
    }

    public void setHonorRemark(String honorRemark) {
        this.honorRemark = honorRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
