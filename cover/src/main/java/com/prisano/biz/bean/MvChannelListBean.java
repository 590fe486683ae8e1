/*
 * Holds one channel record: description, two image fields, a follow flag, an id, a name, a user
 * count and a list of CoverMvBean entries. It has no logic. Each getter returns its field as
 * stored and each setter overwrites it, so strings and the list read as null and ints as 0 until
 * they are set.
 */
package com.prisano.biz.bean;

import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public class MvChannelListBean {


    /**
     * desc : string
     * image : string
     * image_url : string
     * is_follow : 0
     * mv_channel_id : 0
     * mv_channel_name : string
     * mv_list : list of CoverMvBean
     * mv_user_count : 0
     */

    private String desc;
    private String image;
    private String image_url;
    private int is_follow;
    private int mv_channel_id;
    private String mv_channel_name;
    private int mv_user_count;
    /**
     * The setter stores this list reference and the getter hands the same reference back, so
     * changes made through the returned list also show up in this object.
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

    public int getMv_channel_id() {
        return mv_channel_id;
    }

    public String getMv_channel_name() {
        return mv_channel_name;
    }

    public List<CoverMvBean> getMv_list() {
        return mv_list;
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

    public void setMv_channel_id(int mv_channel_id) {
        this.mv_channel_id = mv_channel_id;
    }

    public void setMv_channel_name(String mv_channel_name) {
        this.mv_channel_name = mv_channel_name;
    }

    public void setMv_list(List<CoverMvBean> mv_list) {
        this.mv_list = mv_list;
    }

    public void setMv_user_count(int mv_user_count) {
        this.mv_user_count = mv_user_count;
    }


}
