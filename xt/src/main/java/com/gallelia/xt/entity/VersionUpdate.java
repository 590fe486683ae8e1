/*
 * Serializable code and path strings, read-only through getters and null when never assigned.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class VersionUpdate implements Serializable {
    private String code;
    private String path;

    public String getCode() {
        return code;
    }

    public String getPath() {
        return path;
    }
}
