/*
 * Holds one filter tab's title, popup type and option list. The name and title setters write the
 * same field, as do the type and popup-type accessors.
 */
package com.gallelia.xt.widget.filterpopup.filterbean;

import java.util.ArrayList;
import java.util.List;

// Description of one filter tab (title, popup type, options).
public class FilterTabBuilder {
    private String tabName;
    private int tabType;
    /**
     * Starts empty, so a builder with no options set yields an empty list unless setTabList passes
     * null.
     */
    private List<FilterTabBean> tabList = new ArrayList<>();

    public void setTabName(String tabName) { this.tabName = tabName; }
    public void setTabTitle(String tabTitle) { this.tabName = tabTitle; }
    public String getTabName() { return tabName; }
    public void setTabType(int tabType) { this.tabType = tabType; }
    public void setPopupType(int popupType) { this.tabType = popupType; }
    public int getTabType() { return tabType; }
    public int getPopupType() { return tabType; }
    public void setTabList(List<FilterTabBean> tabList) { this.tabList = tabList; }
    public List<FilterTabBean> getTabList() { return tabList; }
}
