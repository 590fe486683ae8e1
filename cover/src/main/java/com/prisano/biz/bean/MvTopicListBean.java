/*
 * Holds one topic record with the same shape as MvChannelListBean, but it is keyed by mv_topic_id
 * and mv_topic_name instead of channel fields. Getters and setters only read or overwrite single
 * fields, so unset strings and the list stay null and unset ints stay 0.
 */
package com.prisano.biz.bean;

import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public class MvTopicListBean {


    /**
     * desc : string
     * image : string
     * image_url : string
     * is_follow : 0
     * mv_topic_id : 0
     * mv_topic_name : string
     * mv_user_count : 0
     * mv_list : list of CoverMvBean
     */

    private String desc;
    private String image;
    private String image_url;
    private int is_follow;
    private int mv_topic_id;
    private String mv_topic_name;
    private int mv_user_count;
    /**
     * The list reference is stored and returned as is, so edits to the list returned by the getter
     * change this object's list too.
     */
    private List<CoverMvBean> mv_list;

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public List<CoverMvBean> getMv_list() {
        return mv_list;
    }

    public int getMv_topic_id() {
        return mv_topic_id;
    }

    public String getMv_topic_name() {
        return mv_topic_name;
    }

    public int getMv_user_count() {
        return mv_user_count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setMv_list(List<CoverMvBean> mv_list) {
        this.mv_list = mv_list;
    }

    public void setMv_topic_id(int mv_topic_id) {
        this.mv_topic_id = mv_topic_id;
    }

    public void setMv_topic_name(String mv_topic_name) {
        this.mv_topic_name = mv_topic_name;
    }

    public void setMv_user_count(int mv_user_count) {
        this.mv_user_count = mv_user_count;
    }
}
