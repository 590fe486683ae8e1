/*
 * Holds one comment response parsed by Gson, where the @SerializedName keys map snake_case JSON
 * fields onto camelCase fields and plain getters and setters expose them. Besides the total and
 * top counts, it carries an ordinary comment list, a separate top list, a single content item of
 * the same item type, and a list of user profiles.
 */
package com.prisano.biz.bean.comment;

import com.google.gson.annotations.SerializedName;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

public class CommentBean {
    
    /**
     * Gson leaves this at 0 when the key is absent, so a missing count and an empty thread look
     * the same.
     */
    @SerializedName("comment_count")
    private int commentCount;
    /**
     * Absent keys leave the list fields null rather than empty, so callers must check before
     * iterating.
     */
    @SerializedName("comment_data")
    private List<CommentItemBean> commentData;
    @SerializedName("content_data")
    private CommentItemBean contentData;
    @SerializedName("top_comment_count")
    private int topCommentCount;
    @SerializedName("top_comment_data")
    private List<CommentItemBean> topCommentData;
    @SerializedName("user_data")
    private List<PersonalBean> userData;

    public int getCommentCount() {
        return commentCount;
    }
    public List<CommentItemBean> getCommentData() {
        return commentData;
    }
    public CommentItemBean getContentData() {
        return contentData;
    }
    public int getTopCommentCount() {
        return topCommentCount;
    }
    public List<CommentItemBean> getTopCommentData() {
        return topCommentData;
    }
    public List<PersonalBean> getUserData() {
        return userData;
    }
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
    public void setCommentData(List<CommentItemBean> commentData) {
        this.commentData = commentData;
    }
    public void setContentData(CommentItemBean contentData) {
        this.contentData = contentData;
    }
    public void setTopCommentCount(int topCommentCount) {
        this.topCommentCount = topCommentCount;
    }
    public void setTopCommentData(List<CommentItemBean> topCommentData) {
        this.topCommentData = topCommentData;
    }
    public void setUserData(List<PersonalBean> userData) {
        this.userData = userData;
    }
}
