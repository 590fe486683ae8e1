/*
 * Holds one side of a PK: a cover recording with its URL, like and reward counts, vote count,
 * owner id and user details. Gson fills it from the JSON nested in CoverPkBean. It is Parcelable
 * so that CoverPkBean can write it with writeParcelable.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prisano.biz.bean.PersonalBean;

/**
 * 作品bean
 */
public class CoverRecordingBean implements Parcelable {

    /**
     * 录音地址
     */
    @SerializedName("recording_url")
    private String recordingUrl;

    /**
     * 点赞数量
     */
    @SerializedName("like_count")
    private int likeCount;

    /**
     * 被打赏星币
     */
    private int integral;

    /**
     * 翻唱作品音乐ID
     */
    @SerializedName("cover_music_id")
    private int coverMusicId;

    /**
     * 用户详情
     */
    @SerializedName("user_info")
    private PersonalBean userInfo;

    /**
     * 票数
     */
    @SerializedName("votes_count")
    private int votesCount;

    /**
     * 作品ID
     */
    @SerializedName("cover_recording_id")
    private String coverRecordingId;

    /**
     * user_id
     */
    @SerializedName("user_id")
    private String userId;

    /**
     * Gson uses this constructor; unset strings stay null and counts stay 0.
     */
    public CoverRecordingBean() {
    }

    /**
     * Here coverMusicId is an int, while CoverMvBean keeps it as a String, so values cannot move
     * between the two without conversion.
     */
    public int getCoverMusicId() {
        return coverMusicId;
    }

    public String getCoverRecordingId() {
        return coverRecordingId;
    }

    public int getIntegral() {
        return integral;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public String getUserId() {
        return userId;
    }

    public PersonalBean getUserInfo() {
        return userInfo;
    }

    public int getVotesCount() {
        return votesCount;
    }

    public void setCoverMusicId(int coverMusicId) {
        this.coverMusicId = coverMusicId;
    }

    public void setCoverRecordingId(String coverRecordingId) {
        this.coverRecordingId = coverRecordingId;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(PersonalBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setVotesCount(int votesCount) {
        this.votesCount = votesCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes userId first rather than following declaration order. What matters is that the Parcel
     * constructor reads in this same order, so change both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.recordingUrl);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.integral);
        dest.writeInt(this.coverMusicId);
        // userInfo goes in with its class name, or as null when absent, between the int fields.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeInt(this.votesCount);
        dest.writeString(this.coverRecordingId);
    }

    protected CoverRecordingBean(Parcel in) {
        this.userId = in.readString();
        this.recordingUrl = in.readString();
        this.likeCount = in.readInt();
        this.integral = in.readInt();
        this.coverMusicId = in.readInt();
        // PersonalBean's class loader lets readParcelable resolve the nested type's CREATOR.
        this.userInfo = in.readParcelable(PersonalBean.class.getClassLoader());
        this.votesCount = in.readInt();
        this.coverRecordingId = in.readString();
    }

    /**
     * readParcelable in CoverPkBean reaches this through the written class name to rebuild the
     * left and right recordings.
     */
    public static final Creator<CoverRecordingBean> CREATOR = new Creator<CoverRecordingBean>() {
        @Override
        public CoverRecordingBean createFromParcel(Parcel source) {
            return new CoverRecordingBean(source);
        }

        @Override
        public CoverRecordingBean[] newArray(int size) {
            return new CoverRecordingBean[size];
        }
    };
}
