/*
 * Serializable message with a string code, content text and a nested DataBean holding stateCode,
 * cooperationId, orderId, userId and flag strings. All of these fields are read-only through
 * getters.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class PushMsg implements Serializable {
    private String code;
    private DataBean data;
    private String content;

    public String getCode() {
        return code;
    }

    /**
     * Returns null when no data object was assigned, so check it before reading its fields.
     */
    public DataBean getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public static class DataBean implements Serializable {
        private String stateCode;
        private String cooperationId;
        private String orderId;
        private String userId;
        private String flag;

        public String getStateCode() { return stateCode; }
        public String getCooperationId() { return cooperationId; }
        public String getOrderId() { return orderId; }
        public String getUserId() { return userId; }
        public String getFlag() { return flag; }
    }
}
