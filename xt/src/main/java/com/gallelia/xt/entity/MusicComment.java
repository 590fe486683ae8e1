/*
 * Comment with author id, nick name, avatar, content and commentId, plus a replyCount and a nested
 * list of ReplyListBean replies. Each reply carries its own commentId, replyId, customerId,
 * nickName and content. No field here has a setter.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class MusicComment implements Serializable {
    private String customerId;
    private String nickName;
    private String commentId;
    /**
     * replyCount is a separate int and no code here checks it against the size of replyList.
     */
    private int replyCount;

    public String getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getReplyCount() {
        return replyCount;
    }
    private String content;
    private String headPicPath;
    private List<ReplyListBean> replyList;

    public String getContent() {
        return content;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    /**
     * Returns the list field itself, not a copy; it is null if never set.
     */
    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public static class ReplyListBean implements Serializable {
        private String commentId;
        private String replyId;
        private String customerId;
        private String nickName;
        private String content;

        public String getCommentId() {
            return commentId;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }
    }
}
