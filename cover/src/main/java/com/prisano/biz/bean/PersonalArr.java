/*
 * Carries one medal entry, an int id and an image string, across an Android Parcel. writeToParcel
 * writes the id and then the image, and the Parcel constructor reads them back in that same order,
 * so the two methods must change together.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalArr implements Parcelable {

    /**
     * medal_id : 1
     * medal_image : string
     */

    private int medal_id;
    private String medal_image;

    protected PersonalArr(Parcel in) {
        medal_id = in.readInt();
        medal_image = in.readString();
    }

    /**
     * PersonalBean rebuilds its medal list through this CREATOR, and newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<PersonalArr> CREATOR = new Creator<PersonalArr>() {
        @Override
        public PersonalArr createFromParcel(Parcel in) {
            return new PersonalArr(in);
        }

        @Override
        public PersonalArr[] newArray(int size) {
            return new PersonalArr[size];
        }
    };

    public int getMedal_id() {
        return medal_id;
    }

    public String getMedal_image() {
        return medal_image;
    }

    public void setMedal_id(int medal_id) {
        this.medal_id = medal_id;
    }

    public void setMedal_image(String medal_image) {
        this.medal_image = medal_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(medal_id);
        dest.writeString(medal_image);
    }
}
