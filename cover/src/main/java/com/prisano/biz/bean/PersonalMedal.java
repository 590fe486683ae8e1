/*
 * Holds a medal id and an is_bright int and can travel in a Parcel; the only declared constructor
 * reads from one, so CREATOR builds the instances.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalMedal implements Parcelable {

    private int medal_id;
    private int is_bright;

    /**
     * Reads medal_id then is_bright, the order writeToParcel writes them; changing either side
     * alone would swap the two values.
     */
    protected PersonalMedal(Parcel in) {
        medal_id = in.readInt();
        is_bright = in.readInt();
    }

    public static final Creator<PersonalMedal> CREATOR = new Creator<PersonalMedal>() {
        @Override
        public PersonalMedal createFromParcel(Parcel in) {
            return new PersonalMedal(in);
        }

        @Override
        public PersonalMedal[] newArray(int size) {
            return new PersonalMedal[size];
        }
    };

    public int getMedal_id() {
        return medal_id;
    }

    public void setMedal_id(int medal_id) {
        this.medal_id = medal_id;
    }

    public int getIs_bright() {
        return is_bright;
    }

    public void setIs_bright(int is_bright) {
        this.is_bright = is_bright;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(medal_id);
        dest.writeInt(is_bright);
    }
}
