/*
 * List row with read-only id, title, nick name, avatar path and price, plus two writable fields:
 * collectedId and a selected flag.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class CooperAllBean implements Serializable {
    private String id;
    private String collectedId;
    private String title;
    private String nickName;
    private String headFilePath;
    /**
     * Price is kept as a String, so no numeric formatting or arithmetic happens in this class.
     */
    private String price;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCollectedId() {
        return collectedId;
    }

    public void setCollectedId(String collectedId) {
        this.collectedId = collectedId;
    }

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadFilePath() {
        return headFilePath;
    }

    public String getPrice() {
        return price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
