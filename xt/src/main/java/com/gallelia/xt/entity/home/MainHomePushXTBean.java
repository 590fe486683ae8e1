/*
 * Holds two lists, one of MainHomePushXTCopyrightBean and one of MainHomePushXTOneStopBean, in a
 * serializable object held by MainHomePushBean's Push_XT field; the accessors pass the list
 * references through unchanged.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the derived one changes whenever the set of fields does.
 */
public class MainHomePushXTBean implements Serializable {


    private List<MainHomePushXTCopyrightBean> Push_XT_pushCopyright;
    private List<MainHomePushXTOneStopBean> Push_XT_pushOneStop;
    public List<MainHomePushXTCopyrightBean> getPush_XT_pushCopyright() {
        return Push_XT_pushCopyright;
    }

    public void setPush_XT_pushCopyright(List<MainHomePushXTCopyrightBean> Push_XT_pushCopyright) {
        this.Push_XT_pushCopyright = Push_XT_pushCopyright;
    }

    public List<MainHomePushXTOneStopBean> getPush_XT_pushOneStop() {
        return Push_XT_pushOneStop;
    }

    public void setPush_XT_pushOneStop(List<MainHomePushXTOneStopBean> Push_XT_pushOneStop) {
        this.Push_XT_pushOneStop = Push_XT_pushOneStop;
    }


}
