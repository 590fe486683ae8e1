/*
 * Serializable pair of id and name with a checked flag; the flag is the only field that can be
 * changed through the class.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class ReportType implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
    private String name;

    public String getName() {
        return name;
    }
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
