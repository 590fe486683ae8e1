/*
 * Event pairing a CoverMusicBean with an int localType, both given to the constructor and
 * changeable through setters. No value is checked: any int and any bean, null included, is stored
 * and returned as passed.
 */
package com.prisano.biz.bean.event;

import com.prisano.biz.bean.cover.CoverMusicBean;

/**
 * description ：选择音乐事件
 */
public class CoverSelectMusicEvent {
    private int localType;
    private CoverMusicBean mMusicBean;

    public CoverSelectMusicEvent(int localType, CoverMusicBean musicBean) {
        this.localType = localType;
        mMusicBean = musicBean;
    }

    public int getLocalType() {
        return localType;
    }

    public CoverMusicBean getMusicBean() {
        return mMusicBean;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public void setMusicBean(CoverMusicBean musicBean) {
        mMusicBean = musicBean;
    }
}
