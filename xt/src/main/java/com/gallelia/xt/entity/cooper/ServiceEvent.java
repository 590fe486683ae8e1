/*
 * Serializable pair of a message and an int code, fixed by the two-argument constructor because no
 * setters exist.
 */
package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.*;

public class ServiceEvent implements Serializable {
    private int code;

    /**
     * Leaves msg null and code 0.
     */
    public ServiceEvent() {
    }

    public ServiceEvent(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }
}
