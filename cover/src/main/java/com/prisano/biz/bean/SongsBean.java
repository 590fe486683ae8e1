/*
 * Describes one song list (name, track count, cover, id, default flag) plus a check field, and can
 * be sent in a Parcel. Unlike the other Parcelable beans here, it has a public no-argument
 * constructor, so instances can be built directly and filled through setters.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SongsBean implements Parcelable {

    /**
     * Parceled first, so its value survives being passed along with the rest of the list data.
     */
    private int check;//歌文件夹的选中状态

    private String song_list_name;
    private int musi_count;
    private String song_list_cover;
    private String song_list_id;
    /**
     * Stored as an int flag rather than a boolean and parceled as a full int.
     */
    private int is_default;

    public SongsBean() {
    }

    /**
     * Field order must match writeToParcel exactly: check, name, count, cover, id, is_default. A
     * field added to one method needs the same slot in the other.
     */
    protected SongsBean(Parcel in) {
        check = in.readInt();
        song_list_name = in.readString();
        musi_count = in.readInt();
        song_list_cover = in.readString();
        song_list_id = in.readString();
        is_default = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(check);
        dest.writeString(song_list_name);
        dest.writeInt(musi_count);
        dest.writeString(song_list_cover);
        dest.writeString(song_list_id);
        dest.writeInt(is_default);
    }

    public static final Creator<SongsBean> CREATOR = new Creator<SongsBean>() {
        @Override
        public SongsBean createFromParcel(Parcel in) {
            return new SongsBean(in);
        }

        @Override
        public SongsBean[] newArray(int size) {
            return new SongsBean[size];
        }
    };

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getSong_list_name() {
        return song_list_name;
    }

    public void setSong_list_name(String song_list_name) {
        this.song_list_name = song_list_name;
    }

    public int getMusi_count() {
        return musi_count;
    }

    public void setMusi_count(int musi_count) {
        this.musi_count = musi_count;
    }

    public String getSong_list_cover() {
        return song_list_cover;
    }

    public void setSong_list_cover(String song_list_cover) {
        this.song_list_cover = song_list_cover;
    }

    public String getSong_list_id() {
        return song_list_id;
    }

    public void setSong_list_id(String song_list_id) {
        this.song_list_id = song_list_id;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
