/*
 * Read-only MV summary of id, name and cover picture path, with no setters.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class MvBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
    private String name;
    private String vedioPicPath;

    public String getName() {
        return name;
    }

    public String getVedioPicPath() {
        return vedioPicPath;
    }
}
