/*
 * Serializable pair of title and id, read-only through getters and null when never assigned.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

public class MainHomePushServiceAndTaskBean implements Serializable {
    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
