/*
 * Holds one note and its reply: the note text and date, a customer id, a result string, an int
 * status and the replier's login name, nickname and head picture path. Every accessor stores or
 * returns its field unchanged, with no validation.
 */
package com.gallelia.xt.entity;

public class PublishFlush {

    private String id;
    private String replyHeadPicPath;
    /**
     * statusEnum defaults to 0 when never set, while the String fields default to null.
     */
    private int statusEnum;
    private String result;
    private String customerId;
    /**
     * noteDate is kept as text and never parsed, so its format is whatever the setter received.
     */
    private String noteDate;
    private String replyLoginName;
    private String replyNickName;
    private String note;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyHeadPicPath() {
        return replyHeadPicPath;
    }

    public void setReplyHeadPicPath(String replyHeadPicPath) {
        this.replyHeadPicPath = replyHeadPicPath;
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getNoteDate() {
        return noteDate;
    }

    public void setNoteDate(String noteDate) {
        this.noteDate = noteDate;
    }

    public String getReplyLoginName() {
        return replyLoginName;
    }

    public void setReplyLoginName(String replyLoginName) {
        this.replyLoginName = replyLoginName;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
