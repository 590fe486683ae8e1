/*
 * Event carrying a type string and a boolean value, fixed at construction; the one-argument
 * constructor leaves value false, and the no-argument one also leaves type null.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class CollectEvent implements Serializable {
    private String type;
    private boolean value;

    public CollectEvent() {
    }

    public CollectEvent(String type) {
        this.type = type;
    }

    public CollectEvent(String type, boolean value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public boolean isValue() {
        return value;
    }

}
