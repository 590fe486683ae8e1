/*
 * Holds an image id and path and can travel in a Parcel; the only declared constructor reads from
 * one, so CREATOR builds the instances.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageStoryBean implements Parcelable{


    private String image_id;
    private String image_path;

    /**
     * Reads id then path, the order writeToParcel writes them; changing one order without the
     * other swaps the two fields.
     */
    protected ImageStoryBean(Parcel in) {
        image_id = in.readString();
        image_path = in.readString();
    }

    public static final Creator<ImageStoryBean> CREATOR = new Creator<ImageStoryBean>() {
        @Override
        public ImageStoryBean createFromParcel(Parcel in) {
            return new ImageStoryBean(in);
        }

        @Override
        public ImageStoryBean[] newArray(int size) {
            return new ImageStoryBean[size];
        }
    };

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_id);
        dest.writeString(image_path);
    }
}
