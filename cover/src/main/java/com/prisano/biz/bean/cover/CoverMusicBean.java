/*
 * Describes one cover song as both a Gson model and a Parcelable. The annotated fields come from
 * JSON. sort, isPlay, coverType, author, singer, decodePath, isSelected and recordPath have no
 * annotation, so they either match a JSON key by field name or are set by callers. writeToParcel
 * and the Parcel constructor move all twenty fields, including a nested PersonalBean, in one fixed
 * order, and CREATOR rebuilds instances from that stream. Every other member is a plain getter or
 * setter with no checks.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prisano.biz.bean.PersonalBean;

public class CoverMusicBean implements Parcelable {

    /**
     * These are the values for coverType, but nothing in this class checks that coverType holds
     * one of them; a bean whose JSON omits coverType keeps 0, which matches none.
     */
    public static final int COVER_TYPE_NORMAL= 1;
    public static final int COVER_TYPE_PK= 2;
    public static final int COVER_TYPE_MV= 3;
    
    private int sort;
    private int isPlay;
    private int coverType;
    
    @SerializedName("accompany_url")
    private String accompanyUrl;
    @SerializedName("cover_channel_id")
    private String coverChannelId;
    @SerializedName("cover_music_id")
    private String coverMusicId;
    @SerializedName("cover_music_name")
    private String coverMusicName;
    @SerializedName("difficult_star")
    private int difficultStar;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("lyrics_text")
    private String lyricsText;
    @SerializedName("music_type")
    private String musicType;
    @SerializedName("music_url")
    private String musicUrl;
    /**
     * Read from mv_count; it stays 0 when the key is missing.
     */
    @SerializedName("mv_count")
    private int mvCount;
    @SerializedName("user_id")
    private String userId;
    /**
     * This nested profile is parsed from user_info and also written into the Parcel, so
     * PersonalBean must implement Parcelable.
     */
    @SerializedName("user_info")
    private PersonalBean userInfo;
    private String author;

    private String singer;

    private String decodePath;//解码后的音乐路径
    
    /**
     * Stored as an int rather than a boolean and written with writeInt, so any other value passes
     * through unchanged.
     */
    private int isSelected;//0：未选中 1：选中
    
    private String recordPath;//录制后音乐存放的路径

    public String getAccompanyUrl() {
        return accompanyUrl;
    }

    public String getAuthor() {
        return author;
    }
    
    public String getCoverChannelId() {
        return coverChannelId;
    }
    
    public String getCoverMusicId() {
        return coverMusicId;
    }
    
    public String getCoverMusicName() {
        return coverMusicName;
    }
    
    public int getCoverType() {
        return coverType;
    }
    
    public String getDecodePath() {
        return decodePath;
    }
    
    public int getDifficultStar() {
        return difficultStar;
    }
    
    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getLyricsText() {
        return lyricsText;
    }

    public String getMusicType() {
        return musicType;
    }

    public String getMusicUrl() {
        return musicUrl;
    }
    
    public int getMvCount() {
        return mvCount;
    }
    
    public String getRecordPath() {
        return recordPath;
    }
    
    public String getSinger() {
        return singer;
    }
    
    public int getSort() {
        return sort;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public PersonalBean getUserInfo() {
        return userInfo;
    }
    
    public void setAccompanyUrl(String accompanyUrl) {
        this.accompanyUrl = accompanyUrl;
    }
    
    public void setAuthor(String author) {
        this.author = author;
    }
    
    public void setCoverChannelId(String coverChannelId) {
        this.coverChannelId = coverChannelId;
    }
    
    public void setCoverMusicId(String coverMusicId) {
        this.coverMusicId = coverMusicId;
    }
    
    public void setCoverMusicName(String coverMusicName) {
        this.coverMusicName = coverMusicName;
    }
    
    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }
    
    public void setDecodePath(String decodePath) {
        this.decodePath = decodePath;
    }
    
    public void setDifficultStar(int difficultStar) {
        this.difficultStar = difficultStar;
    }
    
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }
    
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
    
    public void setLyricsText(String lyricsText) {
        this.lyricsText = lyricsText;
    }
    
    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }
    
    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
    
    public void setMvCount(int mvCount) {
        this.mvCount = mvCount;
    }
    
    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }
    
    public void setSinger(String singer) {
        this.singer = singer;
    }
    
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(PersonalBean userInfo) {
        this.userInfo = userInfo;
    }
    
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The format is positional: the Parcel constructor reads the same twenty values in this
        // exact order. Adding, removing or reordering a write without the matching read shifts
        // every later value into the wrong field.
        dest.writeString(this.coverMusicId);
        dest.writeString(this.userId);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.difficultStar);
        dest.writeString(this.coverMusicName);
        dest.writeInt(this.sort);
        dest.writeString(this.coverChannelId);
        // writeParcelable records the concrete class name ahead of the object, or a null marker
        // when userInfo is null, so a missing profile comes back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.musicUrl);
        dest.writeString(this.accompanyUrl);
        dest.writeString(this.lyricsText);
        dest.writeInt(this.coverType);
        dest.writeInt(this.mvCount);
        dest.writeString(this.musicType);
        dest.writeString(this.singer);
        dest.writeInt(this.isPlay);
        dest.writeString(this.author);
        dest.writeString(this.decodePath);
        dest.writeString(this.recordPath);
        dest.writeInt(this.isSelected);
    }

    public CoverMusicBean() {
    }

    /**
     * Reads the fields back in writeToParcel's order. It is protected, so only CREATOR, subclasses
     * or same-package code build beans this way.
     */
    protected CoverMusicBean(Parcel in) {
        this.coverMusicId = in.readString();
        this.userId = in.readString();
        this.imageUrl = in.readString();
        this.difficultStar = in.readInt();
        this.coverMusicName = in.readString();
        this.sort = in.readInt();
        this.coverChannelId = in.readString();
        // Uses PersonalBean's class loader so the class name written by writeParcelable can be
        // resolved back to its class.
        this.userInfo = in.readParcelable(PersonalBean.class.getClassLoader());
        this.musicUrl = in.readString();
        this.accompanyUrl = in.readString();
        this.lyricsText = in.readString();
        this.coverType = in.readInt();
        this.mvCount = in.readInt();
        this.musicType = in.readString();
        this.singer = in.readString();
        this.isPlay = in.readInt();
        this.author = in.readString();
        this.decodePath = in.readString();
        this.recordPath = in.readString();
        this.isSelected = in.readInt();
    }
    
    /**
     * Parcelable requires this so the platform can rebuild a CoverMusicBean from a Parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<CoverMusicBean> CREATOR = new Creator<CoverMusicBean>() {
        @Override
        public CoverMusicBean createFromParcel(Parcel source) {
            return new CoverMusicBean(source);
        }
        
        @Override
        public CoverMusicBean[] newArray(int size) {
            return new CoverMusicBean[size];
        }
    };
}
