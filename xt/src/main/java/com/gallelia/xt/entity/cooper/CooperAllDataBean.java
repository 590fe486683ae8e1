/*
 * Carries five lists in one serializable object: two banner lists of RollPicBean and three lists
 * of cooper notice, activity and musician-label beans. Each field is written and read only through
 * its own setter and getter, which store and hand back the same list reference with no copy, null
 * check or validation, so a list that was never set reads back as null.
 */
package com.gallelia.xt.entity.cooper;

import com.gallelia.xt.entity.RollPicBean;

import java.io.Serializable;
import java.util.List;

public class CooperAllDataBean implements Serializable{


    /**
     * Fixed so that a serialized instance stays readable after fields are added or removed;
     * changing this number makes previously serialized copies fail to load.
     */
    private static final long serialVersionUID = -138078171582544582L;
    private List<RollPicBean> indexBannerTask;//任务大厅广告位
    private List<RollPicBean> indexBannerService;//服务大厅广告位
    private List<CooperNoticeBean> noticeList;//资讯
    private List<CooperActivityBean> activityList;//活动
    private List<CooperMusicianLabelBean> musicianAbility;//音乐人能力
    public List<RollPicBean> getIndexBannerTask() {
        return indexBannerTask;
    }

    public void setIndexBannerTask(List<RollPicBean> indexBannerTask) {
        this.indexBannerTask = indexBannerTask;
    }

    public List<RollPicBean> getIndexBannerService() {
        return indexBannerService;
    }

    public void setIndexBannerService(List<RollPicBean> indexBannerService) {
        this.indexBannerService = indexBannerService;
    }

    public List<CooperNoticeBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<CooperNoticeBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<CooperActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<CooperActivityBean> activityList) {
        this.activityList = activityList;
    }

    public List<CooperMusicianLabelBean> getMusicianAbility() {
        return musicianAbility;
    }

    public void setMusicianAbility(List<CooperMusicianLabelBean> musicianAbility) {
        this.musicianAbility = musicianAbility;
    }



}
