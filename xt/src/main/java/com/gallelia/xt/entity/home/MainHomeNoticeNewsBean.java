/*
 * Serializable news item with a title and an htmlFilePath string, both read-only through getters.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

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
