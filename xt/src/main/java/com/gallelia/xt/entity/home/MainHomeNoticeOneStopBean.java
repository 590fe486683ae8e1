/*
 * Serializable notice with workId, userHeadPic and title strings, the same fields and getters that
 * MainHomeNoticeRecodBean has.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

public class MainHomeNoticeOneStopBean implements Serializable {
    private String workId;
    private String userHeadPic;
    private String title;

    public String getWorkId() {
        return workId;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public String getTitle() {
        return title;
    }
}
