/*
 * Serializable recommendation item with id, nickName, filePath, headFilePath and collectId
 * strings, all readable through getters.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class StarRecommend implements Serializable {
    private String id;
    private String nickName;
    private String collectId;
    private String filePath;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCollectId() {
        return collectId;
    }

    /**
     * collectId is the only field that can be changed through the class, so one item can have its
     * collectId set or cleared in place.
     */
    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getFilePath() {
        return filePath;
    }
    private String headFilePath;

    public String getHeadFilePath() {
        return headFilePath;
    }
}
