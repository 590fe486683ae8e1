/*
 * Serializable pair of an int statusCode and a string data payload, read-only through getters.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class StatusInfoPush implements Serializable {
    private int statusCode;
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getData() {
        return data;
    }
}
