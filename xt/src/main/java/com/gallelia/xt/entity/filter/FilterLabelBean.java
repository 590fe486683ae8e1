/*
 * Serializable filter label with value and id strings and a selected flag; the flag is the only
 * field that can be changed through the class.
 */
package com.gallelia.xt.entity.filter;

import java.io.Serializable;
import java.util.*;

public class FilterLabelBean implements Serializable {
    private String value;
    private String id;
    private boolean selected;

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
