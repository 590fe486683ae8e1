package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean MultiFlush, with the members its callers use.
public class MultiFlush implements Serializable {
    private String commentNum;
    private String count;
    private String customerId;
    private String id;
    private String nickName;
    private String itemType;
    private java.util.List worksList;
    private String notePic;
    private String picList;
    private String note;
    private String dataTime;
    private String headPicPath;

    public String getCommentNum() {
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

    public String getItemType() {
        return itemType;
    }

    public java.util.List getWorksList() {
        return worksList;
    }

    public String getNotePic() {
        return notePic;
    }

    public String getPicList() {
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
}
