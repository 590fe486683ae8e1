/*
 * Describes one cover channel by its id, name and image URL. The bean is filled from JSON through
 * the @SerializedName keys and passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the same three strings in the same order, and CREATOR lets the
 * platform rebuild instances.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoverChannelBean implements Parcelable{
    
    @SerializedName("cover_channel_id")
    private String coverChannelId;
    @SerializedName("cover_channel_name")
    private String coverChannelName;
    @SerializedName("image_url")
    private String imageUrl;
    public String getCoverChannelId() {
        return coverChannelId;
    }
    public String getCoverChannelName() {
        return coverChannelName;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setCoverChannelId(String coverChannelId) {
        this.coverChannelId = coverChannelId;
    }
    public void setCoverChannelName(String coverChannelName) {
        this.coverChannelName = coverChannelName;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, because Parcel values are read
        // back by position; null strings are written and read back as null.
        dest.writeString(this.coverChannelId);
        dest.writeString(this.coverChannelName);
        dest.writeString(this.imageUrl);
    }

    public CoverChannelBean() {
    }

    protected CoverChannelBean(Parcel in) {
        this.coverChannelId = in.readString();
        this.coverChannelName = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Parcelable requires this for unmarshalling; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<CoverChannelBean> CREATOR = new Creator<CoverChannelBean>() {
        @Override
        public CoverChannelBean createFromParcel(Parcel source) {
            return new CoverChannelBean(source);
        }

        @Override
        public CoverChannelBean[] newArray(int size) {
            return new CoverChannelBean[size];
        }
    };
}
