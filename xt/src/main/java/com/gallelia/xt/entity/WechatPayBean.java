/*
 * Serializable response with an int statusCode and a nested DataBean holding the strings
 * partnerid, prepay_id, packages, noncestr, timestamp and paySign.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class WechatPayBean implements Serializable {
    private int statusCode;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String partnerid;
        /**
         * prepay_id keeps its underscore in both the field and the getter getPrepay_id, and
         * timestamp is held as a string, not a number.
         */
        private String prepay_id;
        private String packages;
        private String noncestr;
        private String timestamp;
        private String paySign;

        public String getPartnerid() { return partnerid; }
        public String getPrepay_id() { return prepay_id; }
        public String getPackages() { return packages; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getPaySign() { return paySign; }
    }
}
