/*
 * Serializable holder for share data (title, image link, page link and description) that is
 * readable through getters only; the class never assigns these fields itself.
 */
package com.gallelia.xt.entity.webschool;

import java.io.Serializable;
import java.util.*;

public class WebShareBean implements Serializable {
    private String title;
    private String imgUrl;
    private String url;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
