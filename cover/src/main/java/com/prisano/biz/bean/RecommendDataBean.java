/*
 * Bundles one recommendation result: a list of CoverMvBean entries and a list of LaunchADBean ads.
 * Each list is stored and returned by reference through plain getters and setters. The class also
 * declares a static nested AdsListBean holding ad fields such as a title, images, a jump target,
 * an enable flag, start and end values and a type. The outer lists are typed with LaunchADBean, so
 * AdsListBean is a separate type from the elements of ads_list.
 */
package com.prisano.biz.bean;

import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public class RecommendDataBean {


    private List<CoverMvBean> mv_list;
    private List<LaunchADBean> ads_list;


    public List<LaunchADBean> getAds_list() {
        return ads_list;
    }

    public List<CoverMvBean> getMv_list() {
        return mv_list;
    }

    public void setAds_list(List<LaunchADBean> ads_list) {
        this.ads_list = ads_list;
    }

    public void setMv_list(List<CoverMvBean> mv_list) {
        this.mv_list = mv_list;
    }


    /**
     * Being static, this class needs no RecommendDataBean instance and can be built on its own;
     * its fields keep the snake_case spelling of the keys listed in its doc comment.
     */
    public static class AdsListBean {
        /**
         * ads_title : string
         * created_date : string
         * end_date : 0
         * id : 0
         * image_url : string
         * images : string
         * is_enable : 0
         * jump_url : string
         * last_updated_date : string
         * modifier : string
         * start_date : 0
         * type : 0
         */

        private String ads_title;
        private String created_date;
        /**
         * end_date and start_date are ints, while created_date and last_updated_date are strings,
         * so the two pairs arrive in different forms: numbers here, text for the created and
         * updated dates.
         */
        private int end_date;
        private int id;
        private String image_url;
        /**
         * images is a single String kept beside image_url; the class neither splits nor parses it.
         */
        private String images;
        /**
         * is_enable and type are raw ints with no checks, and any value passed to their setters is
         * stored as is.
         */
        private int is_enable;
        private String jump_url;
        private String last_updated_date;
        private String modifier;
        private int start_date;
        private int type;

        public String getAds_title() {
            return ads_title;
        }

        public String getCreated_date() {
            return created_date;
        }

        public int getEnd_date() {
            return end_date;
        }

        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getImages() {
            return images;
        }

        public int getIs_enable() {
            return is_enable;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getLast_updated_date() {
            return last_updated_date;
        }

        public String getModifier() {
            return modifier;
        }

        public int getStart_date() {
            return start_date;
        }

        public int getType() {
            return type;
        }

        public void setAds_title(String ads_title) {
            this.ads_title = ads_title;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public void setEnd_date(int end_date) {
            this.end_date = end_date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setLast_updated_date(String last_updated_date) {
            this.last_updated_date = last_updated_date;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public void setStart_date(int start_date) {
            this.start_date = start_date;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
