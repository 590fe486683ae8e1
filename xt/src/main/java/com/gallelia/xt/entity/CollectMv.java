/*
 * Collected MV entry with its own id, the collectedId, a name and a cover path, plus a check flag.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class CollectMv implements Serializable {
    /**
     * Defaults to false; it is the only field with a setter, so it can be toggled locally.
     */
    private boolean check;
    private String id;
    private String collectedId;

    public boolean isCheck() {
        return check;
    }

    public String getId() {
        return id;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCollectedId() {
        return collectedId;
    }
    private String name;
    private String vedioPicPath;

    public String getName() {
        return name;
    }

    public String getVedioPicPath() {
        return vedioPicPath;
    }
}
