/*
 * Feed item for a multi-type list: itemType, which can be set after construction, tells the
 * adapter which layout to use. It carries the poster's id, nick name and avatar, note text and
 * time, a comment count, a praise count nested in CountBean, and nested lists of works and
 * pictures. Only commentNum, itemType and CountBean.praiseNum are writable, so counts can be
 * updated in place.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class MultiFlush implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    private int commentNum;
    private CountBean count;
    private String customerId;
    private String id;
    private String nickName;
    private int itemType;
    private List<WorksListBean> worksList;
    /**
     * notePic and picList share PicListBean, which holds a single notePicUrl.
     */
    private List<PicListBean> notePic;
    private List<PicListBean> picList;
    private String note;
    private String dataTime;
    private String headPicPath;

    public int getCommentNum() {
        return commentNum;
    }

    public CountBean getCount() {
        return count;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getId() {
        return id;
    }

    /**
     * Lets the comment count change locally, for example from 4 to 5, without rebuilding the item.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getItemType() {
        return itemType;
    }

    public List<WorksListBean> getWorksList() {
        return worksList;
    }

    public List<PicListBean> getNotePic() {
        return notePic;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public String getNote() {
        return note;
    }

    public String getDataTime() {
        return dataTime;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static class PicListBean implements Serializable {
        private String notePicUrl;

        public String getNotePicUrl() {
            return notePicUrl;
        }
    }

    /**
     * Reached through getCount, which returns the field as is, so it is null if count was never
     * set.
     */
    public static class CountBean implements Serializable {
        private int praiseNum;

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }
    }

    /**
     * Read-only description of one work with cover and file paths; statusEnum is kept as a string.
     */
    public static class WorksListBean implements Serializable {
        private String id;
        private String name;
        private String description;
        private String typeCode;
        private String statusEnum;
        private String coverPicFilePath;
        private String worksFilePath;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getDescription() { return description; }
        public String getTypeCode() { return typeCode; }
        public String getStatusEnum() { return statusEnum; }
        public String getCoverPicFilePath() { return coverPicFilePath; }
        public String getWorksFilePath() { return worksFilePath; }
    }
}
