/*
 * Event carrying a previous CoverMvBean and a current one. The one-argument constructor sets only
 * the previous bean, so getMvBean() returns null until setMvBean is called; the two-argument
 * constructor sets both.
 */
package com.prisano.biz.bean.event;

import com.prisano.biz.bean.cover.CoverMvBean;

/**
 * MV选中事件
 */
public class CoverMvSelectEvent {
    private CoverMvBean mLastMvBean;
    private CoverMvBean mMvBean;

    public CoverMvSelectEvent(CoverMvBean lastMvBean) {
        mLastMvBean = lastMvBean;
    }

    public CoverMvSelectEvent(CoverMvBean lastMvBean, CoverMvBean mvBean) {
        mLastMvBean = lastMvBean;
        mMvBean = mvBean;
    }

    public CoverMvBean getLastMvBean() {
        return mLastMvBean;
    }

    public void setLastMvBean(CoverMvBean lastMvBean) {
        mLastMvBean = lastMvBean;
    }

    public CoverMvBean getMvBean() {
        return mMvBean;
    }

    public void setMvBean(CoverMvBean mvBean) {
        mMvBean = mvBean;
    }
}
