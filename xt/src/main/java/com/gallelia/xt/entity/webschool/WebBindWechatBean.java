/*
 * Serializable holder for a bound account's name, type, open id and head picture link, each a
 * plain string with its own getter and setter and no checks, so null or empty values pass through
 * unchanged.
 */
package com.gallelia.xt.entity.webschool;

import java.io.Serializable;
import java.util.*;

public class WebBindWechatBean implements Serializable {
    private String name;
    private String type;
    private String openId;
    private String headPicUrl;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOpenId() {
        return openId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
