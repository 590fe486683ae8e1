/*
 * Event holding one CoverMvBean, passed to the constructor and replaceable through the setter; a
 * null bean is stored as given.
 */
package com.prisano.biz.bean.event;

import com.prisano.biz.bean.cover.CoverMvBean;

public class  CoverMvDeleteEvent {
    private CoverMvBean mMvBean;

    public CoverMvDeleteEvent(CoverMvBean mvBean) {
        mMvBean = mvBean;
    }

    public CoverMvBean getMvBean() {
        return mMvBean;
    }

    public void setMvBean(CoverMvBean mvBean) {
        mMvBean = mvBean;
    }
}
