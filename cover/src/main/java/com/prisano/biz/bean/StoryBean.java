/*
 * Holds one story record (cover, title, content, creation date, linked music details, status,
 * counts and owner id) and lets it pass between Android components as a Parcel. writeToParcel
 * flattens the sixteen fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The getters and setters only expose each field. Any
 * field that is added, removed or reordered must change on both sides together, or values land in
 * the wrong fields when the object is rebuilt.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoryBean implements Parcelable {
    private String bookmark_cover;
    private String bookmark_title;
    private String bookmark_content;
    private String created_date;
    private String musi_channel;
    private String musi_name;
    private String musi_id;
    private String singer;
    private String musi_channel_id;
    /**
     * status is a bare int code and status_name is stored separately as text; nothing in this
     * class links or checks the two.
     */
    private int status;
    private String status_name;
    private String bookmark_id;
    private int bookmark_like_num;
    private int comment_count;
    private int read_count;
    private String user_id;

    /**
     * This is the only declared constructor, so outside subclasses an instance is built by
     * unparcelling. Reads must match writeToParcel exactly: nine strings, an int, two strings,
     * three ints, then a string. A Parcel holds no field names, so any mismatch silently shifts
     * values into the wrong fields or reads a string slot as an int.
     */
    protected StoryBean(Parcel in) {
        bookmark_cover = in.readString();
        bookmark_title = in.readString();
        bookmark_content = in.readString();
        created_date = in.readString();
        musi_channel = in.readString();
        musi_name = in.readString();
        musi_id = in.readString();
        singer = in.readString();
        musi_channel_id = in.readString();
        status = in.readInt();
        status_name = in.readString();
        bookmark_id = in.readString();
        bookmark_like_num = in.readInt();
        comment_count = in.readInt();
        read_count = in.readInt();
        user_id = in.readString();
    }

    /**
     * Android finds this public static final field by its name when rebuilding StoryBean objects
     * from a Parcel. createFromParcel hands the Parcel to the constructor, and newArray returns an
     * array of nulls of the requested size for parcelled arrays.
     */
    public static final Creator<StoryBean> CREATOR = new Creator<StoryBean>() {
        @Override
        public StoryBean createFromParcel(Parcel in) {
            return new StoryBean(in);
        }

        @Override
        public StoryBean[] newArray(int size) {
            return new StoryBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads, and ignores flags. writeString
     * accepts null, so a string field that was never set comes back as null rather than failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookmark_cover);
        dest.writeString(bookmark_title);
        dest.writeString(bookmark_content);
        dest.writeString(created_date);
        dest.writeString(musi_channel);
        dest.writeString(musi_name);
        dest.writeString(musi_id);
        dest.writeString(singer);
        dest.writeString(musi_channel_id);
        dest.writeInt(status);
        dest.writeString(status_name);
        dest.writeString(bookmark_id);
        dest.writeInt(bookmark_like_num);
        dest.writeInt(comment_count);
        dest.writeInt(read_count);
        dest.writeString(user_id);
    }

    public String getBookmark_cover() {
        return bookmark_cover;
    }

    public void setBookmark_cover(String bookmark_cover) {
        this.bookmark_cover = bookmark_cover;
    }

    public String getBookmark_title() {
        return bookmark_title;
    }

    public void setBookmark_title(String bookmark_title) {
        this.bookmark_title = bookmark_title;
    }

    public String getBookmark_content() {
        return bookmark_content;
    }

    public void setBookmark_content(String bookmark_content) {
        this.bookmark_content = bookmark_content;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getMusi_channel() {
        return musi_channel;
    }

    public void setMusi_channel(String musi_channel) {
        this.musi_channel = musi_channel;
    }

    public String getMusi_name() {
        return musi_name;
    }

    public void setMusi_name(String musi_name) {
        this.musi_name = musi_name;
    }

    public String getMusi_id() {
        return musi_id;
    }

    public void setMusi_id(String musi_id) {
        this.musi_id = musi_id;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getMusi_channel_id() {
        return musi_channel_id;
    }

    public void setMusi_channel_id(String musi_channel_id) {
        this.musi_channel_id = musi_channel_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getBookmark_id() {
        return bookmark_id;
    }

    public void setBookmark_id(String bookmark_id) {
        this.bookmark_id = bookmark_id;
    }

    public int getBookmark_like_num() {
        return bookmark_like_num;
    }

    public void setBookmark_like_num(int bookmark_like_num) {
        this.bookmark_like_num = bookmark_like_num;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
