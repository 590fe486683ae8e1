package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean PushMsg, with the members its callers use.
public class PushMsg implements Serializable {
    private String code;
    private String data;
    private String content;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getContent() {
        return content;
    }
}
