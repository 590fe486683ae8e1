/*
 * Serializable pair of msg and an int code, set together by the two-argument constructor and
 * read-only afterwards; the no-argument constructor leaves them null and 0.
 */
package com.gallelia.xt.entity.order;

import java.io.Serializable;
import java.util.*;

public class NewsEvent implements Serializable {
    private int code;

    public NewsEvent() {
    }

    public NewsEvent(String msg, int code) {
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
