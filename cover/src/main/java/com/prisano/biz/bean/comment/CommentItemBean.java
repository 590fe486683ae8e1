/*
 * Holds one comment record, filled by Gson from snake_case JSON keys, with its replies nested as a
 * list of the same type. The same object also serves as a row in a multi-type list: getItemType
 * tells main comments, replies and a "more" row apart, while isExpand, subPageIndex and
 * showSubCommentCount keep view state next to the server data. Parcelable support writes the
 * fields in a fixed order in writeToParcel and reads them back in that order in the Parcel
 * constructor, recursing into sub comments through CREATOR.
 */
package com.prisano.biz.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentItemBean implements MultiItemEntity, Parcelable {

    /**
     * Row kinds reported through getItemType; each value must stay distinct for rows to be told
     * apart.
     */
    public static final int COMMENT_TYPE_MAIN= 10;
    public static final int COMMENT_TYPE_REPLY= 20;
    public static final int COMMENT_TYPE_MORE= 30;
    
    private int isExpand;
    private int itemType;
    private int subPageIndex;
    
    /**
     * Replies nest as full CommentItemBean objects, so a reply can carry its own sub comments; the
     * list stays null when the key is absent from the JSON.
     */
    @SerializedName("sub_comment_data")
    private List<CommentItemBean> subCommentData;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("main_comment_id")
    private String mainCommentId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("reply_user_id")
    private String replyUserId;
    @SerializedName("reply_comment_id")
    private String replyCommentId;
    /**
     * No annotation is needed because the JSON key matches the field name.
     */
    private String content;
    @SerializedName("comment_like_count")
    private int commentLikeCount;
    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("is_like")
    private int isLike;
    
    @SerializedName("is_hot")
    private int isHot;
    @SerializedName("bookmark_id")
    private String bookmarkId;
    /**
     * Like subPageIndex, this is not written by writeToParcel, so an object rebuilt from a parcel
     * reads 0 here.
     */
    private int showSubCommentCount;//用于保存显示的二级评论数目

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentLikeCount() {
        return commentLikeCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getIsLike() {
        return isLike;
    }

    @Override
    public int getItemType() {
        // An itemType of 0 is the int default, from new() or a missing key, and reads as
        // COMMENT_TYPE_MAIN. Any other value is returned as is, even one that matches none of the
        // three constants.
        return (itemType == 0) ? COMMENT_TYPE_MAIN : itemType;
    }

    public String getMainCommentId() {
        return mainCommentId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }
    
    public int getIsHot() {
        return isHot;
    }

    public String getBookmarkId() {
        return bookmarkId;
    }

    public int getShowSubCommentCount() {
        return showSubCommentCount;
    }

    public List<CommentItemBean> getSubCommentData() {
        return subCommentData;
    }

    public int getSubPageIndex() {
        return subPageIndex;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This returns an int, not a boolean, so callers compare it against values.
     */
    public int isExpand() {
        return isExpand;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentLikeCount(int commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setExpand(int expand) {
        isExpand = expand;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMainCommentId(String mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }
    
    public void setShowSubCommentCount(int showSubCommentCount) {
        this.showSubCommentCount = showSubCommentCount;
    }

    public void setSubCommentData(List<CommentItemBean> subCommentData) {
        this.subCommentData = subCommentData;
    }

    public void setSubPageIndex(int subPageIndex) {
        this.subPageIndex = subPageIndex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and strings in one fixed order, and the Parcel constructor reads them in that
     * same order, so moving one write shifts every later read. The flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isExpand);
        dest.writeInt(this.itemType);
        dest.writeString(this.commentId);
        dest.writeString(this.mainCommentId);
        dest.writeString(this.userId);
        dest.writeString(this.content);
        dest.writeInt(this.commentLikeCount);
        dest.writeString(this.createdDate);
        dest.writeInt(this.isLike);
        // Each sub comment is written through its own writeToParcel. A null list is written as a
        // null marker, and createTypedArrayList reads it back as null rather than an empty list.
        dest.writeTypedList(this.subCommentData);
        dest.writeInt(this.commentCount);
        dest.writeString(this.replyUserId);
        dest.writeString(this.replyCommentId);
        dest.writeInt(this.isHot);
        dest.writeString(this.bookmarkId);
    }

    /**
     * Empty constructor for Gson and for building items by hand; every int starts at 0, and every
     * String and the sub comment list start at null until set.
     */
    public CommentItemBean() {
    }

    /**
     * Reads mirror writeToParcel field for field. A new field must be added at the same position
     * in both.
     */
    protected CommentItemBean(Parcel in) {
        this.isExpand = in.readInt();
        this.itemType = in.readInt();
        this.commentId = in.readString();
        this.mainCommentId = in.readString();
        this.userId = in.readString();
        this.content = in.readString();
        this.commentLikeCount = in.readInt();
        this.createdDate = in.readString();
        this.isLike = in.readInt();
        // Passing CREATOR lets each nested element be rebuilt by this same constructor, which
        // recurses once for each level of replies.
        this.subCommentData = in.createTypedArrayList(CommentItemBean.CREATOR);
        this.commentCount = in.readInt();
        this.replyUserId = in.readString();
        this.replyCommentId = in.readString();
        this.isHot = in.readInt();
        this.bookmarkId = in.readString();
    }

    /**
     * Parcel looks up this static field by name to rebuild objects; the nested list read in the
     * constructor uses it as well.
     */
    public static final Creator<CommentItemBean> CREATOR = new Creator<CommentItemBean>() {
        @Override
        public CommentItemBean createFromParcel(Parcel source) {
            return new CommentItemBean(source);
        }

        // Returns an array of nulls for the framework to fill.
        @Override
        public CommentItemBean[] newArray(int size) {
            return new CommentItemBean[size];
        }
    };
}
