package com.gallelia.xt.widget.filterpopup.filterbean;

// Stands in for xt's missing FilterTabBuilder, with the members its callers use.
public class FilterTabBuilder {
    private String tabName;
    private int tabType;
    private List<FilterTabBean> tabList;
    private String tabTitle;
    private int popupType;

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTabList(List<FilterTabBean> tabList) {
        this.tabList = tabList;
    }

    public String getTabList() {
        return tabList;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public String getPopupType() {
        return popupType;
    }
}
