/*
 * Serializable item with orgWorksId and title, plus a filePath and a separate picFilePath, all
 * strings that are read-only through getters.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

public class MainHomePushXTCopyrightBean implements Serializable {
    private String orgWorksId;
    private String filePath;
    private String title;
    private String picFilePath;

    public String getOrgWorksId() {
        return orgWorksId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getPicFilePath() {
        return picFilePath;
    }
}
