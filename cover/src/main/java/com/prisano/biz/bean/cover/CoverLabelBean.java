/*
 * Describes a cover label as a tag id and name. Gson fills it through @SerializedName keys, and it
 * travels between screens as a Parcelable.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// Bean of the cover app: a label (tag) a cover can carry.
public class CoverLabelBean implements Parcelable {
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("tag_name")
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public CoverLabelBean() {
    }

    /**
     * Reads tagId then tagName, the same order writeToParcel uses. Both are strings, so a mismatch
     * in order would swap them without any error.
     */
    protected CoverLabelBean(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoverLabelBean> CREATOR = new Creator<CoverLabelBean>() {
        @Override
        public CoverLabelBean createFromParcel(Parcel in) {
            return new CoverLabelBean(in);
        }

        @Override
        public CoverLabelBean[] newArray(int size) {
            return new CoverLabelBean[size];
        }
    };
}
