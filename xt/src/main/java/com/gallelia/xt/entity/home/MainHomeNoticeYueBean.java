package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

// Bean MainHomeNoticeYueBean, with the members its callers use.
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
