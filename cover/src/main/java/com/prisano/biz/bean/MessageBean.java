/*
 * Carries one message: ids for a recording, a user and a comment, a nested PersonalBean, an image
 * URL, content, a creation date, a title, an int type and a description. @SerializedName binds the
 * JSON keys. Parcelable lets the bean be written into a Parcel, for example for an Intent or
 * Bundle. writeToParcel and the Parcel constructor walk the same ten fields in the same order, and
 * CREATOR is how Android rebuilds the bean.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageBean implements Parcelable {
    /**
     * Named int values that callers can compare with getMsgType(). Nothing in this class checks
     * msgType against them, so any int sent is kept.
     */
    public static final int MSG_TYPE_SYSTEM = 1;
    public static final int MSG_TYPE_COMMENT = 2;
    public static final int MSG_TYPE_PRAISE = 3;
    public static final int MSG_TYPE_CARE = 4;
    @SerializedName("cover_recording_id")
    private String coverRecordingId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("comment_id")
    private String commentId;
    /**
     * Because of the parcel code, PersonalBean must be Parcelable, and it is read back with that
     * class's loader.
     */
    @SerializedName("user_info")
    private PersonalBean userInfo;
    @SerializedName("image_url")
    private String imageUrl;
    private String content;
    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("msg_title")
    private String msgTitle;
    @SerializedName("msg_type")
    private int msgType;
    @SerializedName("msg_desc")
    private String msgDesc;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor. This empty one
     * restores it for plain creation and for deserializers that build the object through a no-arg
     * constructor.
     */
    public MessageBean() {

    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverRecordingId() {
        return coverRecordingId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getUserId() {
        return userId;
    }

    public PersonalBean getUserInfo() {
        return userInfo;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverRecordingId(String coverRecordingId) {
        this.coverRecordingId = coverRecordingId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(PersonalBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 0 means no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverRecordingId);
        dest.writeString(this.userId);
        dest.writeString(this.commentId);
        // flags are passed through so the nested bean is written under the same rules as this one.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.imageUrl);
        dest.writeString(this.content);
        dest.writeString(this.createdDate);
        dest.writeString(this.msgTitle);
        dest.writeInt(this.msgType);
        dest.writeString(this.msgDesc);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Because it is protected,
     * only this package and subclasses can call it directly, and other code rebuilds the bean
     * through CREATOR.
     */
    protected MessageBean(Parcel in) {
        this.coverRecordingId = in.readString();
        this.userId = in.readString();
        this.commentId = in.readString();
        // Using PersonalBean's class loader, rather than null and the system default, lets the
        // nested object's app class be found.
        this.userInfo = in.readParcelable(PersonalBean.class.getClassLoader());
        this.imageUrl = in.readString();
        this.content = in.readString();
        this.createdDate = in.readString();
        this.msgTitle = in.readString();
        this.msgType = in.readInt();
        this.msgDesc = in.readString();
    }

    /**
     * Android's parcel reading looks up this public static field by name, so removing or renaming
     * it makes readParcelable fail for this type.
     */
    public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new MessageBean[size];
        }
    };
}
