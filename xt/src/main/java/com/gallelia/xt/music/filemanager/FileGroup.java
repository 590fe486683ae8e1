/*
 * Group row for the expandable file lists, holding a title and its files as sub items. It reports
 * level 0 and item type 0, which FileAdapter maps to its group layout.
 */
package com.gallelia.xt.music.filemanager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.entity.MyFileInfo;

// Expandable group row of the file lists (title + files).
public class FileGroup extends AbstractExpandableItem<MyFileInfo> implements MultiItemEntity {
    private String name;

    public FileGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces the same name that getName returns.
     */
    public void setTitle(String title) {
        this.name = title;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
