/*
 * Describes one song file found on the device (path, name, author and a play flag) and carries it
 * between Android components as a Parcelable. The protected Parcel constructor reads the fields
 * back in the order writeToParcel writes them. CREATOR is the hook Android uses to rebuild
 * instances, and newArray builds typed arrays.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

// Bean of the cover app: a song file found on the device.
public class SelectMusicBean implements Parcelable {
    private String path;
    private String songName;
    private String author;
    private int isPlay;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public SelectMusicBean() {
    }

    /**
     * The reads must follow writeToParcel's order exactly: path, songName, author, then isPlay.
     * The three strings share a type, so swapping two would silently exchange their values instead
     * of failing.
     */
    protected SelectMusicBean(Parcel in) {
        path = in.readString();
        songName = in.readString();
        author = in.readString();
        isPlay = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(songName);
        dest.writeString(author);
        dest.writeInt(isPlay);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<SelectMusicBean> CREATOR = new Creator<SelectMusicBean>() {
        @Override
        public SelectMusicBean createFromParcel(Parcel in) {
            return new SelectMusicBean(in);
        }

        @Override
        public SelectMusicBean[] newArray(int size) {
            return new SelectMusicBean[size];
        }
    };
}
