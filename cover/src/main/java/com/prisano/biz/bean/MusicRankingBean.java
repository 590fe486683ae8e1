/*
 * Describes one music entry in a ranking list: its id, name, two type fields, image, lyrics and
 * audio URLs, MV count, rank, singer and a nested UserInfoBean. It matches
 * MainFindBean.MusicUseRankingBean field for field, except for the added ranking int. No
 * @SerializedName is used, so under Gson each snake_case field name is its own key. All members
 * are plain accessors with no logic.
 */
package com.prisano.biz.bean;

public class MusicRankingBean {

    private int cover_music_id;
    private String cover_music_name;
    /**
     * cover_type is an int and music_type a String, and neither is checked against any allowed
     * set.
     */
    private int cover_type;
    /**
     * The image, lyrics and music URLs are kept as given, with no format or emptiness check.
     */
    private String image_url;
    private String lyrics_url;
    private String music_type;
    private String music_url;
    /**
     * Stays 0 when absent, which cannot be told apart from a real zero count.
     */
    private int mv_count;
    /**
     * Taken exactly as given. Nothing here checks that it is positive or unique, or that it agrees
     * with the entry's position in its list.
     */
    private int ranking;
    private String singer;
    /**
     * Null when the entry carries no user object, so callers must guard before reading nickname or
     * head_image.
     */
    private UserInfoBean user_info;

    public int getCover_music_id() {
        return cover_music_id;
    }

    public String getCover_music_name() {
        return cover_music_name;
    }

    public int getCover_type() {
        return cover_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLyrics_url() {
        return lyrics_url;
    }

    public String getMusic_type() {
        return music_type;
    }

    public String getMusic_url() {
        return music_url;
    }

    public int getMv_count() {
        return mv_count;
    }

    /**
     * Returns the stored rank, not one derived from list order. An entry at index 0 with ranking 3
     * still reports 3.
     */
    public int getRanking() {
        return ranking;
    }

    public String getSinger() {
        return singer;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setCover_music_id(int cover_music_id) {
        this.cover_music_id = cover_music_id;
    }

    public void setCover_music_name(String cover_music_name) {
        this.cover_music_name = cover_music_name;
    }

    public void setCover_type(int cover_type) {
        this.cover_type = cover_type;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLyrics_url(String lyrics_url) {
        this.lyrics_url = lyrics_url;
    }

    public void setMusic_type(String music_type) {
        this.music_type = music_type;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public void setMv_count(int mv_count) {
        this.mv_count = mv_count;
    }

    /**
     * Overwrites this entry's rank only. Other entries keep theirs, so two entries can end up with
     * the same rank.
     */
    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Has the same fourteen fields as AttentionBean.RecommendUserListBean and
     * MainFindBean.MusicUseRankingBean.UserInfoBean, but it is a separate type, so moving a user
     * between them means copying each field.
     */
    public static class UserInfoBean {
        private String bind_phone;
        private int cover_recording_count;
        private int fans_count;
        private int follow_count;
        private int follow_mv_channel_count;
        /**
         * A raw int with no constants or range check here.
         */
        private int gender;
        private String head_image;
        /**
         * A raw int rather than a boolean, stored exactly as received.
         */
        private int is_follow;
        private int is_musician;
        private String nickname;
        private int register_type;
        private String signature;
        private int star_drill_count;
        /**
         * An int, unlike the String user id in LoginBean.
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
         * Changes only this nested copy, so the same user held in other beans keeps its old value.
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

        /**
         * Takes an int, so an id held as a String, as in LoginBean, must be parsed first, and
         * parsing fails for non-numeric text.
         */
        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
