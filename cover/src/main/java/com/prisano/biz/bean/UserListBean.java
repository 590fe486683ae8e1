/*
 * Holds one user row: bind phone, gender, avatar, nickname, signature, follow and musician flags,
 * register type, several counts and an int user id. The fields are spelled exactly as the keys in
 * the doc comment and carry no annotations. Each getter and setter only reads or overwrites one
 * field.
 */
package com.prisano.biz.bean;

public class UserListBean {


    /**
     * bind_phone : string
     * cover_recording_count : 0
     * fans_count : 0
     * follow_count : 0
     * follow_mv_channel_count : 0
     * gender : 0
     * head_image : string
     * is_follow : 0
     * is_musician : 0
     * nickname : string
     * register_type : 0
     * signature : string
     * star_drill_count : 0
     * user_id : 0
     */

    private String bind_phone;
    /**
     * The count fields are plain ints with no lower-bound check, so a negative value passed to a
     * setter is kept.
     */
    private int cover_recording_count;
    private int fans_count;
    private int follow_count;
    /**
     * follow_mv_channel_count has no counterpart in PersonalBean, while every other field here has
     * one there under a camelCase name.
     */
    private int follow_mv_channel_count;
    private int gender;
    private String head_image;
    /**
     * is_follow and is_musician are stored as ints rather than booleans, and the class attaches no
     * meaning to particular values.
     */
    private int is_follow;
    private int is_musician;
    private String nickname;
    private int register_type;
    private String signature;
    private int star_drill_count;
    /**
     * user_id is an int here, while PersonalBean keeps userId as a String, so an id taken from one
     * bean must be converted before it is used with the other.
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
