/*
 * Holds one story's detail data and carries it between Android components through a Parcel.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. The nested PersonalBean goes last and is handled
 * by its own Parcelable code. status has a getter but no setter, so it gets a value only when the
 * object is rebuilt from a Parcel.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable story detail. Unlike StoryBean, it has a public no-arg constructor and nests a
 * PersonalBean in user_info.
 */
public class StoryDetailBean implements Parcelable {
    /**
     * The wire order is not the declaration order: status travels right after comment_count, ahead
     * of musi_id and musi_name, even though it is declared last.
     */
    private String bookmark_id;
    private String bookmark_title;
    private String bookmark_cover;
    private String bookmark_content;
    private String created_date;
    private int bookmark_like_num;
    /**
     * Kept and parcelled as a plain int, so any value survives a round trip, not only 0 and 1.
     */
    private int is_like;
    private int read_count;
    private int top_comment_count;
    private int comment_count;
    private String musi_id;
    private String musi_name;
    private PersonalBean user_info;
    /**
     * No setter exists, so objects built with the no-arg constructor keep 0 here.
     */
    private int status;

    /**
     * Leaves strings and user_info null and ints 0; such an object can still be written, since
     * writeString and writeParcelable accept null.
     */
    public StoryDetailBean() {
    }

    /**
     * Read order must mirror writeToParcel: 5 strings, then 6 ints, then 2 strings, then the
     * nested PersonalBean.
     */
    protected StoryDetailBean(Parcel in) {
        bookmark_id = in.readString();
        bookmark_title = in.readString();
        bookmark_cover = in.readString();
        bookmark_content = in.readString();
        created_date = in.readString();
        bookmark_like_num = in.readInt();
        is_like = in.readInt();
        read_count = in.readInt();
        top_comment_count = in.readInt();
        comment_count = in.readInt();
        // Read as the sixth int, before the two remaining strings. Moving this line alone would
        // shift every later read by one slot.
        status = in.readInt();
        musi_id = in.readString();
        musi_name = in.readString();
        // PersonalBean's class loader is passed so the nested object's class can be resolved. A
        // null user_info written by writeToParcel reads back as null.
        user_info = in.readParcelable(PersonalBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when unparcelling, so it must keep this name
     * and stay static. createFromParcel just delegates to the protected constructor.
     */
    public static final Creator<StoryDetailBean> CREATOR = new Creator<StoryDetailBean>() {
        @Override
        public StoryDetailBean createFromParcel(Parcel in) {
            return new StoryDetailBean(in);
        }

        @Override
        public StoryDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a typed array of these
            // objects is unparcelled.
            return new StoryDetailBean[size];
        }
    };

    /**
     * Zero means this object declares no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Neighbouring string fields cannot catch an ordering slip. Writing bookmark_title before
        // bookmark_id, for example, would silently swap the two values on read. Any added field
        // must go in the same position here and in the constructor.
        dest.writeString(bookmark_id);
        dest.writeString(bookmark_title);
        dest.writeString(bookmark_cover);
        dest.writeString(bookmark_content);
        dest.writeString(created_date);
        dest.writeInt(bookmark_like_num);
        dest.writeInt(is_like);
        dest.writeInt(read_count);
        dest.writeInt(top_comment_count);
        dest.writeInt(comment_count);
        dest.writeInt(status);
        dest.writeString(musi_id);
        dest.writeString(musi_name);
        // Written last, to match the final read in the Parcel constructor. The same flags are
        // passed on to the nested object.
        dest.writeParcelable(user_info, flags);
    }

    public String getBookmark_id() {
        return bookmark_id;
    }

    public void setBookmark_id(String bookmark_id) {
        this.bookmark_id = bookmark_id;
    }

    public String getBookmark_title() {
        return bookmark_title;
    }

    public void setBookmark_title(String bookmark_title) {
        this.bookmark_title = bookmark_title;
    }

    public String getBookmark_cover() {
        return bookmark_cover;
    }

    public void setBookmark_cover(String bookmark_cover) {
        this.bookmark_cover = bookmark_cover;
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

    public int getBookmark_like_num() {
        return bookmark_like_num;
    }

    public void setBookmark_like_num(int bookmark_like_num) {
        this.bookmark_like_num = bookmark_like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getTop_comment_count() {
        return top_comment_count;
    }

    public void setTop_comment_count(int top_comment_count) {
        this.top_comment_count = top_comment_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getMusi_id() {
        return musi_id;
    }

    public void setMusi_id(String musi_id) {
        this.musi_id = musi_id;
    }

    public String getMusi_name() {
        return musi_name;
    }

    public void setMusi_name(String musi_name) {
        this.musi_name = musi_name;
    }

    public PersonalBean getUser_info() {
        return user_info;
    }

    public void setUser_info(PersonalBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Returns 0 for any object not rebuilt from a Parcel, because nothing else assigns status.
     */
    public int getStatus() {
        return status;
    }
}
