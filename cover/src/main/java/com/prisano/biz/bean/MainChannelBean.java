/*
 * Plain holder for one channel's fields with getters and setters; it does no work of its own and
 * is not Parcelable.
 */
package com.prisano.biz.bean;

public class MainChannelBean {

    /**
     * All String fields stay null until set.
     */
    private String musi_channel_id;
    private String musi_channel;
    private String musi_channel_cover;
    /**
     * Stored as a String while set_bookmark_num is an int, so callers cannot assume it parses as a
     * number.
     */
    private String set_listen_num;
    /**
     * Defaults to 0 when never set.
     */
    private int set_bookmark_num;
    private String listening_content;
    private String update_musi_content;

    public String getMusi_channel_id() {
        return musi_channel_id;
    }

    public void setMusi_channel_id(String musi_channel_id) {
        this.musi_channel_id = musi_channel_id;
    }

    public String getMusi_channel() {
        return musi_channel;
    }

    public void setMusi_channel(String musi_channel) {
        this.musi_channel = musi_channel;
    }

    public String getMusi_channel_cover() {
        return musi_channel_cover;
    }

    public void setMusi_channel_cover(String musi_channel_cover) {
        this.musi_channel_cover = musi_channel_cover;
    }

    public String getSet_listen_num() {
        return set_listen_num;
    }

    public void setSet_listen_num(String set_listen_num) {
        this.set_listen_num = set_listen_num;
    }

    public int getSet_bookmark_num() {
        return set_bookmark_num;
    }

    public void setSet_bookmark_num(int set_bookmark_num) {
        this.set_bookmark_num = set_bookmark_num;
    }

    public String getListening_content() {
        return listening_content;
    }

    public void setListening_content(String listening_content) {
        this.listening_content = listening_content;
    }

    public String getUpdate_musi_content() {
        return update_musi_content;
    }

    public void setUpdate_musi_content(String update_musi_content) {
        this.update_musi_content = update_musi_content;
    }
}
