/*
 * Holds four int counters read from the new_*_count keys plus one nested MessageBean, each bound
 * by @SerializedName. It is Parcelable. writeToParcel writes the four ints and then the nested
 * message, the Parcel constructor reads them back in that same order, and CREATOR rebuilds the
 * bean.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取消息总数，及最新的系统消息
 */

public class MsgCountBean implements Parcelable {
    @SerializedName("new_comment_count")
    private int msgCommentCount;
    @SerializedName("new_like_count")
    private int msgLikeCount;
    @SerializedName("new_sys_count")
    private int msgSysCount;
    @SerializedName("new_follow_count")
    private int msgFollowCount;
    /**
     * Null when the payload has no sys_msg. The parcel code writes that null and restores it.
     */
    @SerializedName("sys_msg")
    private MessageBean sysMsg;

    /**
     * Needed because the Parcel constructor suppresses the implicit default constructor.
     */
    public MsgCountBean() {

    }

    public int getMsgCommentCount() {
        return msgCommentCount;
    }

    public int getMsgFollowCount() {
        return msgFollowCount;
    }

    public int getMsgLikeCount() {
        return msgLikeCount;
    }

    public int getMsgSysCount() {
        return msgSysCount;
    }

    public MessageBean getSysMsg() {
        return sysMsg;
    }

    public void setMsgCommentCount(int msgCommentCount) {
        this.msgCommentCount = msgCommentCount;
    }

    public void setMsgFollowCount(int msgFollowCount) {
        this.msgFollowCount = msgFollowCount;
    }

    public void setMsgLikeCount(int msgLikeCount) {
        this.msgLikeCount = msgLikeCount;
    }

    public void setMsgSysCount(int msgSysCount) {
        this.msgSysCount = msgSysCount;
    }

    public void setSysMsg(MessageBean sysMsg) {
        this.sysMsg = sysMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.msgCommentCount);
        dest.writeInt(this.msgLikeCount);
        dest.writeInt(this.msgSysCount);
        dest.writeInt(this.msgFollowCount);
        // writeParcelable stores the nested bean's class name ahead of its fields, which is what
        // lets readParcelable find MessageBean.CREATOR later.
        dest.writeParcelable(this.sysMsg, flags);
    }

    protected MsgCountBean(Parcel in) {
        this.msgCommentCount = in.readInt();
        this.msgLikeCount = in.readInt();
        this.msgSysCount = in.readInt();
        this.msgFollowCount = in.readInt();
        // MessageBean's loader lets its CREATOR be found, and that CREATOR then reads the
        // message's own ten fields in their order.
        this.sysMsg = in.readParcelable(MessageBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MsgCountBean> CREATOR = new Parcelable.Creator<MsgCountBean>() {
        @Override
        public MsgCountBean createFromParcel(Parcel source) {
            return new MsgCountBean(source);
        }

        @Override
        public MsgCountBean[] newArray(int size) {
            return new MsgCountBean[size];
        }
    };
}
