/*
 * Holds a purse summary: a name, a head picture path, frozen, enabled and pending amounts, and an
 * int postFlag. The setters store these values and the getters return them unchanged.
 */
package com.gallelia.xt.entity;

public class PurseInfo {
    private String name;
    private String headPic;
    /**
     * The amounts are Strings, so "100.00" keeps its two decimals exactly; nothing here adds the
     * frozen and enabled amounts together or checks them as numbers.
     */
    private String frozenRMB;
    private String enabledRMB;
    private int postFlag;
    private String pendingPrice;

    public String getPendingPrice() {
        return pendingPrice;
    }

    public void setPendingPrice(String pendingPrice) {
        this.pendingPrice = pendingPrice;
    }

    public void setEnabledRMB(String enabledRMB) {
        this.enabledRMB = enabledRMB;
    }

    public void setFrozenRMB(String frozenRMB) {
        this.frozenRMB = frozenRMB;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setPostFlag(int postFlag) {
        this.postFlag = postFlag;
    }

    public String getEnabledRMB() {

        return enabledRMB;
    }

    public String getFrozenRMB() {
        return frozenRMB;
    }

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getPostFlag() {
        return postFlag;
    }
}
