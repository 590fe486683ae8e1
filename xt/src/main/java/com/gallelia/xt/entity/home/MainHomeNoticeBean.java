/*
 * Holds six notice lists of five element types in one serializable object, read and written
 * through plain accessors that pass the list references through unchanged. Notice_serviceNotice
 * and Notice_taskNotice share the MainHomeNoticeYueBean element type, so the list an entry sits in
 * is the only thing that separates those two kinds.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.List;

public class MainHomeNoticeBean implements Serializable{

    public List<MainHomeNoticeYueBean> getNotice_serviceNotice() {
        return Notice_serviceNotice;
    }

    /**
     * Each setter parameter differs from its field only in the case of the first letter, which
     * lets the bare assignment reach the field; giving a parameter the field's exact name would
     * shadow it and turn the assignment into a no-op.
     */
    public void setNotice_serviceNotice(List<MainHomeNoticeYueBean> notice_serviceNotice) {
        Notice_serviceNotice = notice_serviceNotice;
    }

    public List<MainHomeNoticeNewsBean> getNotice_newsNotice() {
        return Notice_newsNotice;
    }

    public void setNotice_newsNotice(List<MainHomeNoticeNewsBean> notice_newsNotice) {
        Notice_newsNotice = notice_newsNotice;
    }

    public List<MainHomeNoticeYueBean> getNotice_taskNotice() {
        return Notice_taskNotice;
    }

    public void setNotice_taskNotice(List<MainHomeNoticeYueBean> notice_taskNotice) {
        Notice_taskNotice = notice_taskNotice;
    }

    public List<MainHomeNoticeRecodBean> getNotice_beianNotice() {
        return Notice_beianNotice;
    }

    public void setNotice_beianNotice(List<MainHomeNoticeRecodBean> notice_beianNotice) {
        Notice_beianNotice = notice_beianNotice;
    }

    public List<MainHomeNoticeDownloadBean> getNotice_downloadNotice() {
        return Notice_downloadNotice;
    }

    public void setNotice_downloadNotice(List<MainHomeNoticeDownloadBean> notice_downloadNotice) {
        Notice_downloadNotice = notice_downloadNotice;
    }

    public List<MainHomeNoticeOneStopBean> getNotice_oneStopNotice() {
        return Notice_oneStopNotice;
    }

    public void setNotice_oneStopNotice(List<MainHomeNoticeOneStopBean> notice_oneStopNotice) {
        Notice_oneStopNotice = notice_oneStopNotice;
    }

    private List<MainHomeNoticeYueBean> Notice_serviceNotice;//服务将到期提示
    private List<MainHomeNoticeNewsBean> Notice_newsNotice;//竞唱/路演报名结束
    private List<MainHomeNoticeYueBean> Notice_taskNotice;//任务将到期提示
    private List<MainHomeNoticeRecodBean> Notice_beianNotice;//备案提示
    private List<MainHomeNoticeDownloadBean> Notice_downloadNotice;//下载App
    private List<MainHomeNoticeOneStopBean> Notice_oneStopNotice;//一站式服务

}
