/*
 * Serializable triple of name, id and code with a getter and a setter for each, so an instance can
 * be built up one field at a time.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class NoticeType implements Serializable {
    private String name;
    private String id;
    private String code;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
