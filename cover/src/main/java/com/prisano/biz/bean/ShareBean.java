package com.prisano.biz.bean;

// Bean of the cover app: one entry (icon and name) of a share or action grid.
public class ShareBean {
    private int iconId;
    private String iconName;

    public ShareBean() {
    }

    public ShareBean(int iconId, String iconName) {
        this.iconId = iconId;
        this.iconName = iconName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
