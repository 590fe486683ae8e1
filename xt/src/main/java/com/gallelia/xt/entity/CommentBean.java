/*
 * Mirrors a paged comment reply: a status code and message wrap a DataBean that holds paging
 * counters and a list of comment entries. Each entry carries three parallel sets of author and
 * text fields, prefixed top, mid and bot, plus its own list of replies that reuse the bot set.
 * Every class is a plain holder with getters and setters and no checks, so any field stays null, 0
 * or false until something sets it. Only the nested classes implement Serializable; the outer
 * wrapper does not.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.List;

public class CommentBean {

    /**
     * Null until set, so callers reading getData().getPageList() need to check both levels.
     */
    private DataBean data;
    /**
     * Stored as given; this class attaches no meaning to any particular value.
     */
    private int statusCode;
    private String message;

    /**
     * Returns the nested bean itself, so changes made through it alter this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Serializable together with its pager and entries, because PagerBean and CommentInfoBean are
     * Serializable too. The List held must itself be a serializable implementation for writing to
     * succeed.
     */
    public static class DataBean implements Serializable{

        /**
         * Counters for the page that pageList holds. They are kept separate, so nothing here
         * checks that the list size agrees with pageSize.
         */
        private PagerBean pager;
        /**
         * Null when unset rather than empty. The setter stores the caller's list itself, so later
         * changes to that list show through getPageList.
         */
        private List<CommentInfoBean> pageList;

        /**
         * May return null before setPager runs, even when pageList is already set.
         */
        public PagerBean getPager() {
            return pager;
        }

        public void setPager(PagerBean pager) {
            this.pager = pager;
        }

        public List<CommentInfoBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<CommentInfoBean> pageList) {
            this.pageList = pageList;
        }

        /**
         * One comment row built from three groups of seven fields each, under the prefixes top,
         * mid and bot: id, content, create date, login name, nick name, head pic path and customer
         * id. Only the mid group adds midType and midCommentsCount, and the row itself adds type,
         * commentId and replyList.
         */
        public static class CommentInfoBean implements Serializable {
            /**
             * Pins the serialized form so stored or passed rows stay readable after compatible
             * changes.
             */
            private static final long serialVersionUID = -8773263253834597811L;

            /**
             * Head pic paths are stored as plain strings, with no check that they name an existing
             * file or address.
             */
            private String botHeadPicPath;
            private String botContent;
            private String topId;
            private String botId;
            /**
             * Dates are kept as raw strings; nothing in this class parses or formats them.
             */
            private String topCreateDate;
            private String topLoginName;
            private String botLoginName;
            private String midCustomerId;
            private String midId;
            private String midContent;
            private String midCreateDate;
            private String topHeadPicPath;
            private String topContent;
            private String topCustomerId;
            private String midLoginName;
            private String botCustomerId;
            private String midNickName;
            private String midType;
            /**
             * The only numeric field in the row, defaulting to 0. It is independent of replyList,
             * so its value need not match the list's size.
             */
            private int midCommentsCount;
            private String topNickName;
            /**
             * Separate from midType. The two are set independently, and neither is checked against
             * a fixed set of values.
             */
            private String type;
            private String botNickName;
            /**
             * Stored beside topId, midId and botId; no rule here ties commentId to any of them.
             */
            private String commentId;
            private String midHeadPicPath;
            private String botCreateDate;
            /**
             * Null until set. A caller iterating it should guard against null, since no empty
             * default is created.
             */
            private List<ReplyListBean> replyList;

            public String getBotHeadPicPath() {
                return botHeadPicPath;
            }

            public void setBotHeadPicPath(String botHeadPicPath) {
                this.botHeadPicPath = botHeadPicPath;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getBotCreateDate() {
                return botCreateDate;
            }

            public void setBotCreateDate(String botCreateDate) {
                this.botCreateDate = botCreateDate;
            }

            public String getTopId() {
                return topId;
            }

            public void setTopId(String topId) {
                this.topId = topId;
            }

            public String getBotId() {
                return botId;
            }

            public void setBotId(String botId) {
                this.botId = botId;
            }

            public String getTopCreateDate() {
                return topCreateDate;
            }

            public void setTopCreateDate(String topCreateDate) {
                this.topCreateDate = topCreateDate;
            }

            public String getBotLoginName() {
                return botLoginName;
            }

            public void setBotLoginName(String botLoginName) {
                this.botLoginName = botLoginName;
            }

            public String getTopHeadPicPath() {
                return topHeadPicPath;
            }

            public void setTopHeadPicPath(String topHeadPicPath) {
                this.topHeadPicPath = topHeadPicPath;
            }

            public String getMidCustomerId() {
                return midCustomerId;
            }

            public void setMidCustomerId(String midCustomerId) {
                this.midCustomerId = midCustomerId;
            }

            public String getMidId() {
                return midId;
            }

            public void setMidId(String midId) {
                this.midId = midId;
            }

            public String getMidContent() {
                return midContent;
            }

            public void setMidContent(String midContent) {
                this.midContent = midContent;
            }

            public String getMidCreateDate() {
                return midCreateDate;
            }

            public void setMidCreateDate(String midCreateDate) {
                this.midCreateDate = midCreateDate;
            }

            public String getTopLoginName() {
                return topLoginName;
            }

            public void setTopLoginName(String topLoginName) {
                this.topLoginName = topLoginName;
            }

            public String getBotCustomerId() {
                return botCustomerId;
            }

            public void setBotCustomerId(String botCustomerId) {
                this.botCustomerId = botCustomerId;
            }

            public String getMidHeadPicPath() {
                return midHeadPicPath;
            }

            public void setMidHeadPicPath(String midHeadPicPath) {
                this.midHeadPicPath = midHeadPicPath;
            }

            public String getMidLoginName() {
                return midLoginName;
            }

            public void setMidLoginName(String midLoginName) {
                this.midLoginName = midLoginName;
            }

            public String getBotContent() {
                return botContent;
            }

            public void setBotContent(String botContent) {
                this.botContent = botContent;
            }

            public String getMidNickName() {
                return midNickName;
            }

            public void setMidNickName(String midNickName) {
                this.midNickName = midNickName;
            }

            public String getMidType() {
                return midType;
            }

            public void setMidType(String midType) {
                this.midType = midType;
            }

            /**
             * Returns 0 both when unset and when actually zero; the bean cannot tell these apart.
             */
            public int getMidCommentsCount() {
                return midCommentsCount;
            }

            public void setMidCommentsCount(int midCommentsCount) {
                this.midCommentsCount = midCommentsCount;
            }

            public String getTopCustomerId() {
                return topCustomerId;
            }

            public void setTopCustomerId(String topCustomerId) {
                this.topCustomerId = topCustomerId;
            }

            public String getBotNickName() {
                return botNickName;
            }

            public void setBotNickName(String botNickName) {
                this.botNickName = botNickName;
            }

            public String getTopNickName() {
                return topNickName;
            }

            public void setTopNickName(String topNickName) {
                this.topNickName = topNickName;
            }

            public String getTopContent() {
                return topContent;
            }

            public void setTopContent(String topContent) {
                this.topContent = topContent;
            }

            /**
             * Returns the stored list itself, not a copy, so edits through it change this row.
             */
            public List<ReplyListBean> getReplyList() {
                return replyList;
            }

            /**
             * Stores the caller's list without copying; passing null clears the replies.
             */
            public void setReplyList(List<ReplyListBean> replyList) {
                this.replyList = replyList;
            }

            /**
             * A single reply that repeats the bot group's seven fields, plus commentDataId.
             */
            public static class ReplyListBean implements Serializable{

                /**
                 * Fixed so serialized replies stay compatible with this class layout.
                 */
                private static final long serialVersionUID = -178722201602032924L;
                private String botContent;
                private String botCreateDate;
                private String botId;
                private String botLoginName;
                private String botHeadPicPath;
                /**
                 * The one field with no counterpart in CommentInfoBean; nothing here checks that
                 * it matches the parent row's commentId.
                 */
                private String commentDataId;
                private String botCustomerId;
                private String botNickName;



                public String getBotContent() {
                    return botContent;
                }

                public void setBotContent(String botContent) {
                    this.botContent = botContent;
                }

                public String getBotCreateDate() {
                    return botCreateDate;
                }

                public void setBotCreateDate(String botCreateDate) {
                    this.botCreateDate = botCreateDate;
                }

                public String getBotId() {
                    return botId;
                }

                public void setBotId(String botId) {
                    this.botId = botId;
                }

                public String getBotLoginName() {
                    return botLoginName;
                }

                public void setBotLoginName(String botLoginName) {
                    this.botLoginName = botLoginName;
                }

                public String getBotHeadPicPath() {
                    return botHeadPicPath;
                }

                public void setBotHeadPicPath(String botHeadPicPath) {
                    this.botHeadPicPath = botHeadPicPath;
                }

                public String getCommentDataId() {
                    return commentDataId;
                }

                public void setCommentDataId(String commentDataId) {
                    this.commentDataId = commentDataId;
                }

                public String getBotCustomerId() {
                    return botCustomerId;
                }

                public void setBotCustomerId(String botCustomerId) {
                    this.botCustomerId = botCustomerId;
                }

                public String getBotNickName() {
                    return botNickName;
                }

                public void setBotNickName(String botNickName) {
                    this.botNickName = botNickName;
                }
            }
        }

        /**
         * Paging counters; all four default to 0 when unset. This class implements
         * Serializable.
         */
        public static class PagerBean implements Serializable {

            /**
             * Stored as given. pages is a separate field, so this class never computes it from
             * total and pageSize, and the three can disagree.
             */
            private int pageSize;
            /**
             * Whether numbering starts at 0 or 1 is decided by whoever fills it; the bean only
             * stores the int.
             */
            private int pageNum;
            private int pages;
            /**
             * Plain int with no range check, so a negative value is stored as is.
             */
            private int total;

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }


}
