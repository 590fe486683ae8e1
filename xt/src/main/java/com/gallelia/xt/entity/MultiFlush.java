package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean MultiFlush, with the members its callers use.
public class MultiFlush implements Serializable {
    private int commentNum;
    private String count;
    private String customerId;
    private String id;
    private String nickName;
    private int itemType;
    private java.util.List worksList;
    private List<PicListBean> notePic;
    private List<PicListBean> picList;
    private String note;
    private String dataTime;
    private String headPicPath;

    public int getCommentNum() {
        return commentNum;
    }

    public String getCount() {
        return count;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getId() {
        return id;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getItemType() {
        return itemType;
    }

    public java.util.List getWorksList() {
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
}
