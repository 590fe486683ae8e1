/*
 * Holds one album's fields and lets it cross Android component boundaries as a Parcelable, while
 * also tagging itself for a dialog through MultiIDialogEntity. writeToParcel writes the fields in
 * a fixed sequence, and the Parcel constructor reads them back in that same sequence, because a
 * Parcel is read by position. CREATOR is the entry point Android uses to rebuild instances, and no
 * constructor is declared besides the protected Parcel one.
 */
package com.gallelia.xt.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallelia.xt.callback.MultiIDialogEntity;

public class AlbumInfo implements Parcelable, MultiIDialogEntity {

    private boolean topFlag;

    private boolean openFlag;
    private String id;
    private String uploaderId;
    private String remark;
    private String name;
    private String uploaderHeadPic;
    private int commentsCount;
    private String collectedId;
    private String picFilePath;
    private String uploaderName;
    private String workType;


    /**
     * Reads in exactly the order writeToParcel writes: nine strings, with commentsCount as the
     * sixth value, then the two flags as bytes. Reordering one side alone misaligns every later
     * read.
     */
    protected AlbumInfo(Parcel in) {
        id = in.readString();
        uploaderId = in.readString();
        remark = in.readString();
        name = in.readString();
        uploaderHeadPic = in.readString();
        commentsCount = in.readInt();
        collectedId = in.readString();
        picFilePath = in.readString();
        uploaderName = in.readString();
        workType = in.readString();
        // A byte is read back as true for any non-zero value, which matches the 1 or 0 written for
        // each flag.
        topFlag = in.readByte() != 0;
        openFlag = in.readByte() != 0;
    }



    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(String uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUploaderHeadPic() {
        return uploaderHeadPic;
    }

    public void setUploaderHeadPic(String uploaderHeadPic) {
        this.uploaderHeadPic = uploaderHeadPic;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getCollectedId() {
        return collectedId;
    }

    public void setCollectedId(String collectedId) {
        this.collectedId = collectedId;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int parameter is not used. Booleans go out as bytes, after all the strings, in the order
     * the constructor expects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(uploaderId);
        parcel.writeString(remark);
        parcel.writeString(name);
        parcel.writeString(uploaderHeadPic);
        parcel.writeInt(commentsCount);
        parcel.writeString(collectedId);
        parcel.writeString(picFilePath);
        parcel.writeString(uploaderName);
        parcel.writeString(workType);
        parcel.writeByte((byte) (topFlag ? 1 : 0));
        parcel.writeByte((byte) (openFlag ? 1 : 0));
    }

    /**
     * Android calls createFromParcel to rebuild an AlbumInfo and newArray to size a typed array,
     * whose slots start null.
     */
    public static final Creator<AlbumInfo> CREATOR = new Creator<AlbumInfo>() {
        @Override
        public AlbumInfo createFromParcel(Parcel in) {
            return new AlbumInfo(in);
        }

        @Override
        public AlbumInfo[] newArray(int size) {
            return new AlbumInfo[size];
        }
    };

    /**
     * Returns the constant 2 as this entity's dialog type; BaseMvModel returns 3, so callers can
     * tell the two apart.
     */
    @Override
    public int getDialogType() {
        return 2;
    }
}
