/*
 * Serializable pair of a urlPath and a filePath string, read-only through getters.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

public class MainHomeWonderfulBean implements Serializable {
    private String urlPath;
    private String filePath;

    public String getUrlPath() {
        return urlPath;
    }

    public String getFilePath() {
        return filePath;
    }
}
