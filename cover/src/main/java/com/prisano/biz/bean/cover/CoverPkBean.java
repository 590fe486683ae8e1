/*
 * Describes one PK between two cover recordings, left and right, together with the PK's music, end
 * time, status, winner and voted recording. Gson fills it from JSON keys. It is Parcelable so it
 * can be passed between components, and it is a MultiItemEntity so a BaseRecyclerViewAdapterHelper
 * multi-type adapter can place it in a list.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 对战实体bean
 */
public class CoverPkBean implements MultiItemEntity, Parcelable {

    /**
     * 左侧作品
     */
    @SerializedName("left_recording_data")
    private CoverRecordingBean leftRecord;

    /**
     * 右侧作品
     */
    @SerializedName("right_recording_data")
    private CoverRecordingBean rightRecord;

    /**
     * pk音乐详情
     */
    @SerializedName("music_data")
    private CoverMusicBean musicBean;

    /**
     * 结束时间
     */
    @SerializedName("end_time")
    private String endTime;

    /**
     * 状态
     */
    private int status;

    /**
     * 胜利人Id
     */
    @SerializedName("win_user_id")
    private String winUserId;

    /**
     * Holds the "vote_cover_recording_id" string as received; nothing here checks it against the
     * left or right recording's id.
     */
    @SerializedName("vote_cover_recording_id")
    private String voteCoverRecordingId;

    /**
     * 作品对战Id
     */
    @SerializedName("cover_pk_id")
    private String coverPkId;

    /**
     * Gson builds instances through this constructor; the nested beans stay null when their JSON
     * keys are missing.
     */
    public CoverPkBean() {
    }

    public String getCoverPkId() {
        return coverPkId;
    }

    public String getEndTime() {
        return endTime;
    }

    public CoverRecordingBean getLeftRecord() {
        return leftRecord;
    }

    public CoverMusicBean getMusicBean() {
        return musicBean;
    }

    public CoverRecordingBean getRightRecord() {
        return rightRecord;
    }

    public int getStatus() {
        return status;
    }

    public String getVoteCoverRecordingId() {
        return voteCoverRecordingId;
    }

    public String getWinUserId() {
        return winUserId;
    }

    public void setCoverPkId(String coverPkId) {
        this.coverPkId = coverPkId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeftRecord(CoverRecordingBean leftRecord) {
        this.leftRecord = leftRecord;
    }

    public void setMusicBean(CoverMusicBean musicBean) {
        this.musicBean = musicBean;
    }

    public void setRightRecord(CoverRecordingBean rightRecord) {
        this.rightRecord = rightRecord;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoteCoverRecordingId(String voteCoverRecordingId) {
        this.voteCoverRecordingId = voteCoverRecordingId;
    }

    public void setWinUserId(String winUserId) {
        this.winUserId = winUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three nested beans first, each with its class name, then the scalar fields; the
     * Parcel constructor reads them in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.leftRecord, flags);
        dest.writeParcelable(this.rightRecord, flags);
        dest.writeParcelable(this.musicBean, flags);
        dest.writeString(this.endTime);
        dest.writeInt(this.status);
        dest.writeString(this.winUserId);
        dest.writeString(this.voteCoverRecordingId);
        dest.writeString(this.coverPkId);
    }

    protected CoverPkBean(Parcel in) {
        // Both sides use CoverRecordingBean's class loader, so readParcelable can find its CREATOR
        // from the written class name; a null side reads back as null.
        this.leftRecord = in.readParcelable(CoverRecordingBean.class.getClassLoader());
        this.rightRecord = in.readParcelable(CoverRecordingBean.class.getClassLoader());
        this.musicBean = in.readParcelable(CoverMusicBean.class.getClassLoader());
        this.endTime = in.readString();
        this.status = in.readInt();
        this.winUserId = in.readString();
        this.voteCoverRecordingId = in.readString();
        this.coverPkId = in.readString();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<CoverPkBean> CREATOR = new Creator<CoverPkBean>() {
        @Override
        public CoverPkBean createFromParcel(Parcel source) {
            return new CoverPkBean(source);
        }

        @Override
        public CoverPkBean[] newArray(int size) {
            return new CoverPkBean[size];
        }
    };

    /**
     * Every CoverPkBean reports view type 2, so a multi-type adapter uses the layout registered
     * for 2 for all of them, whatever their status.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
