/*
 * Holds the follow-related part of one response: two int counts, a list of CoverMvBean entries,
 * and two recommendation lists, one of channel entries and one of RecommendUserListBean users.
 * Nothing here computes or validates anything. Each getter returns the stored reference and each
 * setter replaces it. No @SerializedName is used, so under Gson each snake_case field name is
 * itself the key, and renaming a field changes which key fills it.
 */
package com.prisano.biz.bean;

import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public class AttentionBean {
    /**
     * A plain int. It stays 0 when the key is absent, which cannot be told apart from a real zero.
     */
    private int follow_count;
    private int follow_mv_channel_count;
    /**
     * Left null, not empty, when no list is supplied, so callers iterating it must check for null
     * first.
     */
    private List<CoverMvBean> mv_list;
    private List<MvChannelListBean> recommend_mv_channel_list;
    private List<RecommendUserListBean> recommend_user_list;

    public int getFollow_count() {
        return follow_count;
    }

    public int getFollow_mv_channel_count() {
        return follow_mv_channel_count;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<CoverMvBean> getMv_list() {
        return mv_list;
    }

    public List<MvChannelListBean> getRecommend_mv_channel_list() {
        return recommend_mv_channel_list;
    }

    public List<RecommendUserListBean> getRecommend_user_list() {
        return recommend_user_list;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setFollow_mv_channel_count(int follow_mv_channel_count) {
        this.follow_mv_channel_count = follow_mv_channel_count;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through getMv_list.
     */
    public void setMv_list(List<CoverMvBean> mv_list) {
        this.mv_list = mv_list;
    }

    public void setRecommend_mv_channel_list(List<MvChannelListBean> recommend_mv_channel_list) {
        this.recommend_mv_channel_list = recommend_mv_channel_list;
    }

    public void setRecommend_user_list(List<RecommendUserListBean> recommend_user_list) {
        this.recommend_user_list = recommend_user_list;
    }


    /**
     * One recommended user. The same fourteen fields appear in
     * MainFindBean.MusicUseRankingBean.UserInfoBean and MusicRankingBean.UserInfoBean, but as
     * separate types, so a change to the user shape has to be made in each of them.
     */
    public static class RecommendUserListBean {
        private String bind_phone;
        private int cover_recording_count;
        private int fans_count;
        private int follow_count;
        private int follow_mv_channel_count;
        /**
         * Kept as a raw int, and no constant or check here limits its values.
         */
        private int gender;
        private String head_image;
        /**
         * A raw int rather than a boolean. setIs_follow overwrites only this field and notifies
         * nothing else.
         */
        private int is_follow;
        private int is_musician;
        private String nickname;
        private int register_type;
        private String signature;
        private int star_drill_count;
        /**
         * An int here, while LoginBean holds its user id as a String, so matching a login against
         * these entries needs a conversion.
         */
        private int user_id;

        public String getBind_phone() {
            return bind_phone;
        }

        public int getCover_recording_count() {
            return cover_recording_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getFollow_mv_channel_count() {
            return follow_mv_channel_count;
        }

        public int getGender() {
            return gender;
        }

        public String getHead_image() {
            return head_image;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_musician() {
            return is_musician;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRegister_type() {
            return register_type;
        }

        public String getSignature() {
            return signature;
        }

        public int getStar_drill_count() {
            return star_drill_count;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setBind_phone(String bind_phone) {
            this.bind_phone = bind_phone;
        }

        public void setCover_recording_count(int cover_recording_count) {
            this.cover_recording_count = cover_recording_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public void setFollow_mv_channel_count(int follow_mv_channel_count) {
            this.follow_mv_channel_count = follow_mv_channel_count;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        /**
         * Changes only this copy of the user, so the same user held inside other beans keeps its
         * old value.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_musician(int is_musician) {
            this.is_musician = is_musician;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRegister_type(int register_type) {
            this.register_type = register_type;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setStar_drill_count(int star_drill_count) {
            this.star_drill_count = star_drill_count;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
