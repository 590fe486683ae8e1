/*
 * Serializable notice item with workId, advName, title and urlPath strings, all read-only through
 * getters and null when never assigned.
 */
package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.*;

public class CooperNoticeBean implements Serializable {
    private String workId;
    private String advName;
    private String title;
    private String urlPath;

    public String getWorkId() {
        return workId;
    }

    public String getAdvName() {
        return advName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlPath() {
        return urlPath;
    }
}
