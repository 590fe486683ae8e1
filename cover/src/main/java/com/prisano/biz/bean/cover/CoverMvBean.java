/*
 * Holds one cover recording as delivered by the server and as passed between Android components.
 * Gson fills the fields from JSON, using each @SerializedName key or, where none is given, the
 * field name itself (integral, mood, ranking). The nested user_info and music_data objects become
 * PersonalBean and CoverMusicBean. writeToParcel flattens the bean, and the Parcel constructor
 * rebuilds it through CREATOR, reading in exactly the order the values were written. Apart from
 * the two Parcelable hooks, the class only stores values: its getters and setters do no checking
 * or conversion.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

/**
 * 翻唱视频bean
 */
public class CoverMvBean implements Parcelable {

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
     * 被打赏数量
     */
    @SerializedName("integral_count")
    private int integralCount;

    /**
     * 被打赏星币
     */
    private int integral;

    /**
     * 翻唱作品音乐ID
     */
    @SerializedName("cover_music_id")
    private String coverMusicId;

    /**
     * 录唱时长
     */
    @SerializedName("recording_time")
    private int recordingTime;

    /**
     * 情绪
     */
    private String mood;

    /**
     * 封面图URL
     */
    @SerializedName("cover_image_url")
    private String coverImageUrl;

    /**
     * 排行次序
     */
    private int ranking;

    /**
     * 多图URL
     */
    @SerializedName("multi_image_url")
    private List<String> multiImageUrl;

    /**
     * 用户详情
     */
    @SerializedName("user_info")
    private PersonalBean userInfo;

    /**
     * 音乐内容详情
     */
    @SerializedName("music_data")
    private CoverMusicBean musicData;

    /**
     * 作品创建时间
     */
    @SerializedName("created_date")
    private String createdData;

    /**
     * 是否点赞
     */
    @SerializedName("is_like")
    private int isLike;

    /**
     * 是否收藏
     */
    @SerializedName("is_collect")
    private int isCollect;

    /**
     * 封面图宽
     */
    @SerializedName("cover_image_width")
    private int coverImageWidth;

    /**
     * 封面图长
     */
    @SerializedName("cover_image_height")
    private int coverImageHeight;

    /**
     * 评论数量
     */
    @SerializedName("comment_count")
    private int commentCount;

    /**
     * 收藏数量
     */
    @SerializedName("collect_count")
    private int collectCount;

    /**
     * 封面类型
     */
    @SerializedName("cover_type")
    private int coverType;

    /**
     * 标签ID
     */
    @SerializedName("tag_id")
    private String tagId;

    /**
     * 标签名
     */
    @SerializedName("tag_name")
    private String tagName;

    /**
     * PK状态
     */
    @SerializedName("pk_status")
    private int pkStatus;

    /**
     * 动画类型
     */
    @SerializedName("animation_type")
    private int animationType;

    @SerializedName("mv_channel_name")
    private String mvChannelName;


    /*以下是本地字段*/


    private int isLocal;

    private String localCommentId;

    /**
     * Stored as an int, so it goes into the parcel with writeInt like the other flags; a new bean
     * starts at 0.
     */
    private int isSelected;


    /**
     * Gson and ordinary callers create beans through this constructor. Strings, lists and nested
     * beans start as null and numbers as 0 until they are set.
     */
    public CoverMvBean() {
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCoverImageHeight() {
        return coverImageHeight;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getCoverImageWidth() {
        return coverImageWidth;
    }

    public String getCoverMusicId() {
        return coverMusicId;
    }

    public String getCoverRecordingId() {
        return coverRecordingId;
    }

    public int getCoverType() {
        return coverType;
    }

    /**
     * Returns the "created_date" value as the raw string; no date parsing happens here.
     */
    public String getCreatedData() {
        return createdData;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIntegralCount() {
        return integralCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    /**
     * Returns the raw int from "is_like" with no conversion to boolean; getIsCollect works the
     * same way for "is_collect".
     */
    public int getIsLike() {
        return isLike;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocalCommentId() {
        return localCommentId;
    }

    public String getMood() {
        return mood;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean and
     * what the next writeToParcel writes. It is null when the JSON had no multi_image_url.
     */
    public List<String> getMultiImageUrl() {
        return multiImageUrl;
    }

    public CoverMusicBean getMusicData() {
        return musicData;
    }

    public String getMvChannelName() {
        return mvChannelName;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public int getRanking() {
        return ranking;
    }

    public int getRecordingTime() {
        return recordingTime;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUserId() {
        return userId;
    }

    public PersonalBean getUserInfo() {
        return userInfo;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverImageHeight(int coverImageHeight) {
        this.coverImageHeight = coverImageHeight;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCoverImageWidth(int coverImageWidth) {
        this.coverImageWidth = coverImageWidth;
    }

    public void setCoverMusicId(String coverMusicId) {
        this.coverMusicId = coverMusicId;
    }

    public void setCoverRecordingId(String coverRecordingId) {
        this.coverRecordingId = coverRecordingId;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public void setCreatedData(String createdData) {
        this.createdData = createdData;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIntegralCount(int integralCount) {
        this.integralCount = integralCount;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocalCommentId(String localCommentId) {
        this.localCommentId = localCommentId;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setMultiImageUrl(List<String> multiImageUrl) {
        this.multiImageUrl = multiImageUrl;
    }

    public void setMusicData(CoverMusicBean musicData) {
        this.musicData = musicData;
    }

    public void setMvChannelName(String mvChannelName) {
        this.mvChannelName = mvChannelName;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRecordingTime(int recordingTime) {
        this.recordingTime = recordingTime;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(PersonalBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns 0 because no field is a file descriptor; the value only matters for parcels that
     * carry descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one, so
     * reordering only one side breaks the round trip. For example, swapping the likeCount and
     * integralCount writes would silently turn 12 likes and 3 rewards into 3 likes and 12 rewards.
     * Moving a string past an int would misalign every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverRecordingId);
        dest.writeString(this.userId);
        dest.writeString(this.recordingUrl);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.integralCount);
        dest.writeInt(this.integral);
        dest.writeString(this.coverMusicId);
        dest.writeInt(this.recordingTime);
        dest.writeString(this.mood);
        dest.writeString(this.coverImageUrl);
        dest.writeInt(this.ranking);
        // writeStringList also records a null list, so a bean without images reads back with a
        // null list rather than an empty one.
        dest.writeStringList(this.multiImageUrl);
        // Nested beans are written with their class name in front, so the reader can rebuild the
        // right type. A null userInfo or musicData is written as null and reads back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.musicData, flags);
        dest.writeString(this.createdData);
        dest.writeInt(this.isLike);
        dest.writeInt(this.isCollect);
        dest.writeInt(this.coverImageWidth);
        dest.writeInt(this.coverImageHeight);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.coverType);
        dest.writeString(this.tagId);
        dest.writeString(this.tagName);
        dest.writeInt(this.pkStatus);
        dest.writeInt(this.animationType);
        // The local fields go last, after the server fields, and the constructor reads them last
        // in the same order.
        dest.writeInt(this.isLocal);
        dest.writeString(this.localCommentId);
        dest.writeInt(this.isSelected);
    }

    /**
     * Rebuilds a bean from a parcel produced by writeToParcel. Each read must match the type and
     * position of the corresponding write, because a Parcel keeps no field names.
     */
    protected CoverMvBean(Parcel in) {
        this.coverRecordingId = in.readString();
        this.userId = in.readString();
        this.recordingUrl = in.readString();
        this.likeCount = in.readInt();
        this.integralCount = in.readInt();
        this.integral = in.readInt();
        this.coverMusicId = in.readString();
        this.recordingTime = in.readInt();
        this.mood = in.readString();
        this.coverImageUrl = in.readString();
        this.ranking = in.readInt();
        // Creates a new ArrayList from the parcel, so the rebuilt bean does not share its image
        // list with the sender's bean.
        this.multiImageUrl = in.createStringArrayList();
        // The class loaders of PersonalBean and CoverMusicBean let readParcelable find each nested
        // type's CREATOR from the class name written earlier.
        this.userInfo = in.readParcelable(PersonalBean.class.getClassLoader());
        this.musicData = in.readParcelable(CoverMusicBean.class.getClassLoader());
        this.createdData = in.readString();
        this.isLike = in.readInt();
        this.isCollect = in.readInt();
        this.coverImageWidth = in.readInt();
        this.coverImageHeight = in.readInt();
        this.commentCount = in.readInt();
        this.collectCount = in.readInt();
        this.coverType = in.readInt();
        this.tagId = in.readString();
        this.tagName = in.readString();
        this.pkStatus = in.readInt();
        this.animationType = in.readInt();
        this.isLocal = in.readInt();
        this.localCommentId = in.readString();
        this.isSelected = in.readInt();
    }

    /**
     * Android uses this to rebuild beans from a parcel. CoverMvParamBean also passes it to
     * createTypedArrayList for its own list of beans.
     */
    public static final Creator<CoverMvBean> CREATOR = new Creator<CoverMvBean>() {
        @Override
        public CoverMvBean createFromParcel(Parcel source) {
            return new CoverMvBean(source);
        }

        @Override
        public CoverMvBean[] newArray(int size) {
            return new CoverMvBean[size];
        }
    };
}
