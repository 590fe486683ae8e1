/*
 * Describes one file entry: name, path, size in bytes as a long, a directory flag, suffix, time
 * text, and check and photo flags. It can pass between Android components through Parcel, because
 * CREATOR reads the fields back in the same order that writeToParcel writes them. It also reports
 * a fixed item type for multi-type list adapters.
 */
package com.gallelia.xt.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

// greenDAO entity of a local file (table MY_FILE_INFO).
public class MyFileInfo implements Serializable, Parcelable, MultiItemEntity {
    private String fileName;
    private String filePath;
    private long fileSize;
    private boolean isDirectory;
    private String suffix;
    private String time;
    private boolean isCheck;
    private boolean isPhoto;

    public MyFileInfo() {
    }

    /**
     * Leaves the directory, check and photo flags false and suffix and time null; for example, new
     * MyFileInfo("a.mp3", path, 2048) gives a plain, unchecked file entry of 2048 bytes.
     */
    public MyFileInfo(String fileName, String filePath, long fileSize) {
        this(fileName, filePath, fileSize, false, null, null, false, false);
    }

    public MyFileInfo(String fileName, String filePath, long fileSize, boolean isDirectory, String suffix,
                      String time, boolean isCheck, boolean isPhoto) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.isDirectory = isDirectory;
        this.suffix = suffix;
        this.time = time;
        this.isCheck = isCheck;
        this.isPhoto = isPhoto;
    }

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public boolean getIsDirectory() { return isDirectory; }
    public void setIsDirectory(boolean isDirectory) { this.isDirectory = isDirectory; }
    public String getSuffix() { return suffix; }
    public void setSuffix(String suffix) { this.suffix = suffix; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public boolean getIsCheck() { return isCheck; }
    public void setIsCheck(boolean isCheck) { this.isCheck = isCheck; }
    public boolean getIsPhoto() { return isPhoto; }
    public void setIsPhoto(boolean isPhoto) { this.isPhoto = isPhoto; }

    @Override
    public int getItemType() {
        // Always 1, so every MyFileInfo falls into the same item type in a MultiItemEntity list.
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeInt(isDirectory ? 1 : 0);
        dest.writeString(suffix);
        dest.writeString(time);
        dest.writeInt(isCheck ? 1 : 0);
        dest.writeInt(isPhoto ? 1 : 0);
    }

    public static final Creator<MyFileInfo> CREATOR = new Creator<MyFileInfo>() {
        @Override
        public MyFileInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads use up the parcel in exactly
            // the write order. A flag written as 1 comes back as true, and any other int comes
            // back as false.
            return new MyFileInfo(in.readString(), in.readString(), in.readLong(), in.readInt() == 1,
                    in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public MyFileInfo[] newArray(int size) {
            return new MyFileInfo[size];
        }
    };
}
