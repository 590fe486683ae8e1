/*
 * Read-only record of a url, a file path and a title, with no setters.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class HuoDong implements Serializable {
    private String url;
    private String filePath;

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
    private String title;

    public String getTitle() {
        return title;
    }
}
