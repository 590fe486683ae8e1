/*
 * Read-only launch ad record with a file path, a url path, a name and a remark, all strings with
 * no setters.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class LaunchAdBean implements Serializable {
    private String filePath;
    private String urlPath;
    private String advName;
    private String remark;

    public String getFilePath() {
        return filePath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getAdvName() {
        return advName;
    }

    public String getRemark() {
        return remark;
    }
}
