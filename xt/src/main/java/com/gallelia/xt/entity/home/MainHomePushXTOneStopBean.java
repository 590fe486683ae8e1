/*
 * Serializable item keyed by customerId rather than a works id, with title, filePath and
 * picFilePath strings, all read-only through getters.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

public class MainHomePushXTOneStopBean implements Serializable {
    private String customerId;
    private String filePath;
    private String title;
    private String picFilePath;

    public String getCustomerId() {
        return customerId;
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
