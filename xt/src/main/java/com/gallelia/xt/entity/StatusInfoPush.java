package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Bean StatusInfoPush, with the members its callers use.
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
