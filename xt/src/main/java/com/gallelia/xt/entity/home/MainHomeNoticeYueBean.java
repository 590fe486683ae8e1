/*
 * Serializable notice item with only workId and title strings, both read-only through getters.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

public class MainHomeNoticeYueBean implements Serializable {
    private String workId;
    private String title;

    public String getWorkId() {
        return workId;
    }

    public String getTitle() {
        return title;
    }
}
