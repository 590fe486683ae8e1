/*
 * Describes one user profile: identity, avatar, follow and role flags, many counters and two medal
 * fields. Gson SerializedName annotations map snake_case keys onto the camelCase fields. The class
 * also implements Parcelable: writeToParcel writes every field, and the Parcel constructor reads
 * them back in the same sequence. A Parcel carries no field names, so adding, removing or
 * reordering a field means changing both methods in step, or later values land in the wrong
 * fields.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalBean implements Parcelable {


    @SerializedName("user_id")
    private String userId;
    /**
     * nickname, gender and signature carry no annotation because their Java names already equal
     * their keys, and Gson uses the field name when no SerializedName is given.
     */
    private String nickname;
    private int gender;
    @SerializedName("head_image")
    private String headImage;
    @SerializedName("register_type")
    private int registerType;
    @SerializedName("is_update_msg")
    private int isUpdateMsg;
    @SerializedName("is_follow")
    private int isFollow;
    @SerializedName("fans_count")
    private int fansCount;
    @SerializedName("follow_count")
    private int followCount;
    private String signature;
    @SerializedName("voice_story_recording_count")
    private int voiceStoryRecordingCount;
    @SerializedName("cover_recording_count")
    private int coverRecordingCount;
    @SerializedName("cover_recording_collect_count")
    private int coverRecordingCollectCount;
    @SerializedName("star_drill_count")
    private int starDrillCount;
    @SerializedName("bind_phone")
    private String bindPhone;
    @SerializedName("is_musician")
    private int isMusician;
    /**
     * isAuthor has a getter but no setter, so outside this class it changes only through
     * deserialization or the Parcel constructor.
     */
    @SerializedName("is_author")
    private int isAuthor;
    /**
     * The two medal fields come from different keys: medal_list_arr fills a list of PersonalArr,
     * while medal_list fills a single PersonalMedal object.
     */
    @SerializedName("medal_list_arr")
    private List<PersonalArr> medalList_Arr;
    @SerializedName("music_count")
    private int musicCount;
    @SerializedName("collect_count")
    private int collectCount;
    @SerializedName("bookmark_count")
    private int bookmarkCount;
    /**
     * Like isAuthor, this field has only a getter; its value comes from the medal_list key or from
     * the Parcel constructor's last read.
     */
    @SerializedName("medal_list")
    private PersonalMedal medalList;

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public PersonalMedal getMedalList() {
        return medalList;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public int getCoverRecordingCollectCount() {
        return coverRecordingCollectCount;
    }

    public int getCoverRecordingCount() {
        return coverRecordingCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsMusician() {
        return isMusician;
    }

    public int getIsUpdateMsg() {
        return isUpdateMsg;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public List<PersonalArr> getMedalList_Arr() {
        return medalList_Arr;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRegisterType() {
        return registerType;
    }

    public String getSignature() {
        return signature;
    }

    public int getStarDrillCount() {
        return starDrillCount;
    }

    public String getUserId() {
        return userId;
    }

    public int getVoiceStoryRecordingCount() {
        return voiceStoryRecordingCount;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setCoverRecordingCollectCount(int coverRecordingCollectCount) {
        this.coverRecordingCollectCount = coverRecordingCollectCount;
    }

    public void setCoverRecordingCount(int coverRecordingCount) {
        this.coverRecordingCount = coverRecordingCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsMusician(int isMusician) {
        this.isMusician = isMusician;
    }

    public void setIsUpdateMsg(int isUpdateMsg) {
        this.isUpdateMsg = isUpdateMsg;
    }

    public void setMedalList_Arr(List<PersonalArr> medalList_Arr) {
        this.medalList_Arr = medalList_Arr;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStarDrillCount(int starDrillCount) {
        this.starDrillCount = starDrillCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoiceStoryRecordingCount(int voiceStoryRecordingCount) {
        this.voiceStoryRecordingCount = voiceStoryRecordingCount;
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<PersonalBean> CREATOR = new Creator<PersonalBean>() {
        @Override
        public PersonalBean createFromParcel(Parcel source) {
            return new PersonalBean(source);
        }

        @Override
        public PersonalBean[] newArray(int size) {
            return new PersonalBean[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. For example, the medal list is the eighth
     * item, after isFollow and before fansCount, so moving its write without moving this read
     * would make fansCount and every later field misread.
     */
    protected PersonalBean(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.headImage = in.readString();
        this.registerType = in.readInt();
        this.isUpdateMsg = in.readInt();
        this.isFollow = in.readInt();
        // createTypedArrayList rebuilds each entry through PersonalArr.CREATOR, and it returns
        // null when a null list was written, because writeTypedList marks null with a -1 length.
        this.medalList_Arr = in.createTypedArrayList(PersonalArr.CREATOR);
        this.fansCount = in.readInt();
        this.followCount = in.readInt();
        this.signature = in.readString();
        this.voiceStoryRecordingCount = in.readInt();
        this.coverRecordingCount = in.readInt();
        this.coverRecordingCollectCount = in.readInt();
        this.starDrillCount = in.readInt();
        this.bindPhone = in.readString();
        this.isMusician = in.readInt();
        this.musicCount = in.readInt();
        this.isAuthor = in.readInt();
        this.collectCount = in.readInt();
        this.bookmarkCount = in.readInt();
        // The class loader of PersonalMedal is passed so the Parcel can resolve the class name
        // that writeParcelable recorded; a field written as null comes back as null.
        this.medalList = in.readParcelable(PersonalMedal.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor that the Parcel would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is userId, nickname, gender, headImage, registerType, isUpdateMsg, isFollow,
        // the medal list, the five counts with signature between them, bindPhone, isMusician,
        // musicCount, isAuthor, collectCount, bookmarkCount and the medal. Keep it in step with the
        // Parcel constructor.
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeString(this.headImage);
        dest.writeInt(this.registerType);
        dest.writeInt(this.isUpdateMsg);
        dest.writeInt(this.isFollow);
        // writeTypedList writes the list size and then each element through its own writeToParcel,
        // which matches createTypedArrayList on the read side.
        dest.writeTypedList(this.medalList_Arr);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.followCount);
        dest.writeString(this.signature);
        dest.writeInt(this.voiceStoryRecordingCount);
        dest.writeInt(this.coverRecordingCount);
        dest.writeInt(this.coverRecordingCollectCount);
        dest.writeInt(this.starDrillCount);
        dest.writeString(this.bindPhone);
        dest.writeInt(this.isMusician);
        dest.writeInt(this.musicCount);
        dest.writeInt(this.isAuthor);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.bookmarkCount);
        // writeParcelable records the object's class name before its contents, and flags is passed
        // on so the nested write sees the same context as this one.
        dest.writeParcelable(this.medalList, flags);
    }

    /**
     * The no-arg constructor leaves every field at its default: null for strings and lists, 0 for
     * ints. Values then arrive through setters or deserialization.
     */
    public PersonalBean() {
    }


}
