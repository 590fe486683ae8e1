/*
 * Serializable holder of one menu entry's title; the one-argument constructor sets it, while the
 * no-argument constructor leaves it null.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class MenuItemBean implements Serializable {

    public MenuItemBean() {
    }

    public MenuItemBean(String title) {
        this.title = title;
    }

    private String title;

    public String getTitle() {
        return title;
    }
}
