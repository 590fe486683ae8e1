/*
 * Serializable section header carrying a single title, which is set only through the constructor
 * and is null when the no-argument constructor is used.
 */
package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

public class MineItemSectionBean implements Serializable {
    private String title;

    public MineItemSectionBean() {
    }

    public MineItemSectionBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
