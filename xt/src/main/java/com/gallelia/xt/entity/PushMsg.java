package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean PushMsg, with the members its callers use.
public class PushMsg implements Serializable {
    private String code;
    private DataBean data;
    private String content;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public static class DataBean implements Serializable {
    }
}
