/*
 * Event wrapping one CoverMvParamBean; with no constructor argument it stays null until
 * setMvParamBean is called.
 */
package com.prisano.biz.bean.event;

import com.prisano.biz.bean.cover.CoverMvParamBean;

public class CoverMvIntentListEvent {
    private CoverMvParamBean mMvParamBean;

    public CoverMvParamBean getMvParamBean() {
        return mMvParamBean;
    }

    public void setMvParamBean(CoverMvParamBean mvParamBean) {
        mMvParamBean = mvParamBean;
    }
}
