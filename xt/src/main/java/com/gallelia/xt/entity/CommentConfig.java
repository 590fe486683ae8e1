/*
 * Describes where a comment or reply goes: commentType picks COMMENT or REPLY, the two public int
 * positions locate it in a list, and the id and nickName fields name the comment, the reply and
 * the user.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

// Target of a comment/reply input (which comment or reply, by whom).
public class CommentConfig implements Serializable {
    public enum Type {COMMENT, REPLY}

    /**
     * These public fields have no setters and are written directly; the positions default to 0.
     */
    public int commentPosition;
    public int replayPosition;
    public Type commentType;
    private String customerId;
    private String commentId;
    private String replayId;
    private String nickName;

    public Type getCommentType() {
        return commentType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
