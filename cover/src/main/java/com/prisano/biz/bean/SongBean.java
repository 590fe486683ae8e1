/*
 * Carries a song's name, cover, singer and id between Android components by implementing
 * Parcelable. writeToParcel writes the four strings in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order to rebuild an equal
 * object.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SongBean implements Parcelable {

    private String musi_name;
    private String musi_cover;
    // 歌手名字
    private String singer;
    private String musi_id;

    public SongBean() {
    }

    /**
     * Reads must follow the exact order of writeToParcel (name, cover, singer, id); reordering
     * either side would put values into the wrong fields without any error.
     */
    protected SongBean(Parcel in) {
        musi_name = in.readString();
        musi_cover = in.readString();
        singer = in.readString();
        musi_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musi_name);
        dest.writeString(musi_cover);
        dest.writeString(singer);
        dest.writeString(musi_id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only strings and no file descriptors.
        return 0;
    }

    public String getMusi_name() {
        return musi_name;
    }

    public void setMusi_name(String musi_name) {
        this.musi_name = musi_name;
    }

    public String getMusi_cover() {
        return musi_cover;
    }

    public void setMusi_cover(String musi_cover) {
        this.musi_cover = musi_cover;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getMusi_id() {
        return musi_id;
    }

    public void setMusi_id(String musi_id) {
        this.musi_id = musi_id;
    }

    /**
     * Android looks up this static CREATOR field to rebuild SongBean objects and arrays from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<SongBean> CREATOR = new Creator<SongBean>() {
        @Override
        public SongBean createFromParcel(Parcel in) {
            return new SongBean(in);
        }

        @Override
        public SongBean[] newArray(int size) {
            return new SongBean[size];
        }
    };
}
