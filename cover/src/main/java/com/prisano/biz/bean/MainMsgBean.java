/*
 * Holds one message as received: a type code, its text, a creation date, the user it concerns and
 * a story in bookmark_data. No shown code sets the fields, so they get values only from reflective
 * filling, and any missing one stays null or 0.
 */
package com.prisano.biz.bean;

// Bean of the cover app: one message (follow, praise, comment or system notice).
public class MainMsgBean {
    private int msg_type;
    private String content;
    private String created_date;
    private MsgUserData user_data;
    private StoryDetailBean bookmark_data;

    public int getMsg_type() {
        return msg_type;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_date() {
        return created_date;
    }

    public MsgUserData getUser_data() {
        return user_data;
    }

    public StoryDetailBean getBookmark_data() {
        return bookmark_data;
    }

    /**
     * The user part of a message. It is read-only like the outer bean and holds an id, a nickname
     * and a head image.
     */
    public static class MsgUserData {
        private String user_id;
        private String nickname;
        private String head_image;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_image() {
            return head_image;
        }
    }
}
