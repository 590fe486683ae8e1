package com.prisano.biz.bean;

import com.google.gson.annotations.SerializedName;

// Missing bean of the cover app: the update check's answer.
public class AppUpdateBean {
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
}
