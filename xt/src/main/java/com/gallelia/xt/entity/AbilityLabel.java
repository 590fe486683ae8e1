/*
 * Serializable label with id, code and value, plus a mutable int selection field; code has no
 * setter or constructor argument.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class AbilityLabel implements Serializable {

    public AbilityLabel() {
    }

    public AbilityLabel(String id, String value) {
        this.id = id;
        this.value = value;
    }

    private String id;
    private String code;
    private String value;
    /**
     * Stored as an int rather than a boolean, and it defaults to 0; callers set it and compare its
     * values.
     */
    private int isSeleted;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public int getIsSeleted() {
        return isSeleted;
    }

    public void setIsSeleted(int isSeleted) {
        this.isSeleted = isSeleted;
    }
}
