/*
 * Groups three lists and two nested beans, MainHomePushBean and MainHomeNoticeBean, into one
 * serializable object; each accessor stores or returns its reference unchanged.
 */
package com.gallelia.xt.entity.home;

import com.gallelia.xt.entity.RollPicBean;
import com.gallelia.xt.entity.cooper.CooperNoticeBean;

import java.io.Serializable;
import java.util.List;

public class MainHomeBean implements Serializable{



    private List<RollPicBean> LBTbanner;
    private List<MainHomeWonderfulBean> JCHDbanner;
    private List<CooperNoticeBean> XTGGbanner;

    public List<RollPicBean> getLBTbanner() {
        return LBTbanner;
    }

    public void setLBTbanner(List<RollPicBean> LBTbanner) {
        this.LBTbanner = LBTbanner;
    }

    public List<MainHomeWonderfulBean> getJCHDbanner() {
        return JCHDbanner;
    }

    public void setJCHDbanner(List<MainHomeWonderfulBean> JCHDbanner) {
        this.JCHDbanner = JCHDbanner;
    }

    public List<CooperNoticeBean> getXTGGbanner() {
        return XTGGbanner;
    }

    public void setXTGGbanner(List<CooperNoticeBean> XTGGbanner) {
        this.XTGGbanner = XTGGbanner;
    }

    public MainHomePushBean getPush() {
        return Push;
    }

    /**
     * The parameter differs from the field Push only in case, so the bare assignment targets the
     * field; renaming the parameter to Push would make it assign to itself and leave the field
     * null.
     */
    public void setPush(MainHomePushBean push) {
        Push = push;
    }

    public MainHomeNoticeBean getNotice() {
        return Notice;
    }

    public void setNotice(MainHomeNoticeBean notice) {
        Notice = notice;
    }

    private MainHomePushBean Push;
    private MainHomeNoticeBean Notice;


}
