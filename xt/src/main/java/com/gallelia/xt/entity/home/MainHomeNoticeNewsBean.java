package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

// Bean MainHomeNoticeNewsBean, with the members its callers use.
public class MainHomeNoticeNewsBean implements Serializable {
    private String htmlFilePath;
    private String title;

    public String getHtmlFilePath() {
        return htmlFilePath;
    }

    public String getTitle() {
        return title;
    }
}
