/*
 * Carries one channel's description, image URL, follow marker, id and name as plain fields with
 * getters and setters and no logic.
 */
package com.prisano.biz.bean;

public class FollMvChannelBean {
    private String desc;
    private String image_url;
    /**
     * Held as a raw int rather than a boolean. Setting it overwrites only this object and notifies
     * no one.
     */
    private int is_follow;
    private int mv_channel_id;
    private String mv_channel_name;

    public String getDesc() {
        return desc;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getMv_channel_id() {
        return mv_channel_id;
    }

    public String getMv_channel_name() {
        return mv_channel_name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setMv_channel_id(int mv_channel_id) {
        this.mv_channel_id = mv_channel_id;
    }

    public void setMv_channel_name(String mv_channel_name) {
        this.mv_channel_name = mv_channel_name;
    }
}
