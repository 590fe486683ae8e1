package com.prisano.biz.bean.cover;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// Bean of the cover app: the date heading (item type 1) over a group of PK entries.
public class CoverPkTitleBean implements MultiItemEntity {
    private final String title;

    public CoverPkTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
