package com.prisano.biz.bean.cover;

// Missing bean of the cover app: the date heading of a group of PK entries.
public class CoverPkTitleBean {
    private final String title;

    public CoverPkTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
