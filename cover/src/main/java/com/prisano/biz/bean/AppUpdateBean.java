/*
 * Holds the fields Gson fills from the update check's JSON keys and exposes them only through
 * getters. It also writes them into a Parcel so an instance can be passed between components, and
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// Bean of the cover app: the update check's answer.
public class AppUpdateBean implements Parcelable {
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("content")
    private String content;
    @SerializedName("down_url")
    private String downUrl;
    @SerializedName("is_force")
    private int isForce;
    @SerializedName("md5")
    private String md5;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * No-argument constructor: ints stay 0 and strings stay null until Gson sets them, so keys
     * missing from the JSON keep those defaults.
     */
    public AppUpdateBean() {
    }

    /**
     * Reads must follow writeToParcel exactly: versionCode, versionName, content, downUrl,
     * isForce, md5. Changing the order on one side only would shift every later read into the
     * wrong field.
     */
    protected AppUpdateBean(Parcel in) {
        versionCode = in.readInt();
        versionName = in.readString();
        content = in.readString();
        downUrl = in.readString();
        isForce = in.readInt();
        md5 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(content);
        dest.writeString(downUrl);
        dest.writeInt(isForce);
        dest.writeString(md5);
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<AppUpdateBean> CREATOR = new Creator<AppUpdateBean>() {
        @Override
        public AppUpdateBean createFromParcel(Parcel in) {
            return new AppUpdateBean(in);
        }

        @Override
        public AppUpdateBean[] newArray(int size) {
            return new AppUpdateBean[size];
        }
    };
}
