/*
 * Parcelable holder of a track title and an integer duration. writeToParcel writes the title and
 * then the duration, and the Parcel constructor reads them back in that same order; CREATOR relies
 * on that constructor to rebuild tracks and arrays.
 */
package com.gallelia.xt.service;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicTrack implements Parcelable{
    public String title;
    public int duration;

    public MusicTrack(String title, int duration) {
        this.title = title;
        this.duration = duration;
    }

    public MusicTrack(Parcel in) {
        title = in.readString();
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(duration);
    }

    public static final Creator<MusicTrack> CREATOR = new Creator<MusicTrack>() {
        @Override
        public MusicTrack createFromParcel(Parcel in) {
            return new MusicTrack(in);
        }

        @Override
        public MusicTrack[] newArray(int size) {
            return new MusicTrack[size];
        }
    };

}
