/*
 * Serializable holder of a customer id, nick name, head picture path, an int rel and a myCareId
 * string; only rel and myCareId can be changed through its methods.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class MyCare implements Serializable {
    private String customerId;
    private String nickName;
    private int rel;
    private String myCareId;

    public String getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRel() {
        return rel;
    }

    public void setRel(int rel) {
        this.rel = rel;
    }

    public void setMyCareId(String myCareId) {
        this.myCareId = myCareId;
    }

    public String getMyCareId() {
        return myCareId;
    }

    /**
     * Writes the same myCareId field as setMyCareId, so the two setters are interchangeable and
     * the last call wins.
     */
    public void setId(String id) {
        this.myCareId = id;
    }
    private String headPicPath;

    public String getHeadPicPath() {
        return headPicPath;
    }
}
