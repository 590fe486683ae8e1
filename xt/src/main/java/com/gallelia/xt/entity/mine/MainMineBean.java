/*
 * Holds one row of a multi-type list: the type given at construction picks the kind of row, and
 * each constructor fills only the fields that kind uses, leaving the others null or 0. getItemType
 * returns that type to the MultiItemEntity contract, and the getters supply the row's content.
 */
package com.gallelia.xt.entity.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.entity.login.UserBean;

/**
 * Function: 常用功能实体类
 */
public class MainMineBean implements MultiItemEntity{
    private String itemText;            // 文字信息
    private int itemRes;                // 图标信息
    private UserBean headUserBean;     // 用户信息
    private int itemType;



    /**
     * For a row carrying user data; itemText stays null and itemRes stays 0.
     */
    public MainMineBean(UserBean headUserBean, int itemType) {
        this.headUserBean = headUserBean;
        this.itemType = itemType;
    }

    /**
     * Sets only the type, so itemText, itemRes and headUserBean all keep their defaults.
     */
    public MainMineBean(int itemType) {
        this.itemType = itemType;
    }

    public MainMineBean(String itemText, int itemType) {
        this.itemText = itemText;
        this.itemType = itemType;
    }

    public MainMineBean(String itemText, int itemRes, int itemType) {
        this.itemText = itemText;
        this.itemRes = itemRes;
        this.itemType = itemType;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public int getItemRes() {
        return itemRes;
    }

    public void setItemRes(int itemRes) {
        this.itemRes = itemRes;
    }

    public UserBean getHeadUserBean() {
        return headUserBean;
    }

    public void setHeadUserBean(UserBean headUserBean) {
        this.headUserBean = headUserBean;
    }

    /**
     * Changes the value that getItemType returns from the next call on.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
