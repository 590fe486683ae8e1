/*
 * Serializable purse detail line with detail, createdate, price, type, payenum and otherperson
 * strings, which also reports an item type for multi-type lists.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class PurseDetail implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    /**
     * Starts at 1, so an entry reports type 1 until setItemType changes it; for example,
     * setItemType(2) makes getItemType return 2.
     */
    private int itemType = 1;
    private String detail;
    private String createdate;
    private String price;
    private String type;
    private String payenum;
    private String otherperson;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getPayenum() {
        return payenum;
    }

    public String getOtherperson() {
        return otherperson;
    }
}
