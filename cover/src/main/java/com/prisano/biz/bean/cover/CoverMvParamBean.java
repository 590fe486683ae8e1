/*
 * Bundles the parameters for a cover-video view: the source type in mCoverMvType, the current
 * position and page, query filters, and optionally beans that are already loaded, in mParcelList.
 * It is Parcelable so it can travel between Android components. writeToParcel and the Parcel
 * constructor use the same field order, and the bean list goes through CoverMvBean.CREATOR.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 翻唱视频参数
 */
public class CoverMvParamBean implements Parcelable {

    /**
     * Values for mCoverMvType, spaced ten apart. The class stores whatever int it is given and
     * never checks it against this set.
     */
    public static final int COVER_MV_TYPE_MAIN = 10;

    public static final int COVER_MV_TYPE_DETAILS = 20;

    public static final int COVER_MV_TYPE_MINE_WORK = 30;

    public static final int COVER_MV_TYPE_MINE_COLLECT = 40;

    public static final int COVER_MV_TYPE_ID = 50;

    /**
     * Starts as COVER_MV_TYPE_MAIN, which the no-argument constructor keeps; the two-argument and
     * Parcel constructors overwrite it.
     */
    private int mCoverMvType = COVER_MV_TYPE_MAIN;

    private String commentId;

    private int mCurrentPos;

    private int mPageIndex;

    private int isMainUser;

    private String mParamCoverMusicId;

    private int mParamCoverType;

    private int mParamGetType;

    private String mParamUserId;

    private String mParamCoverRecordId;

    /**
     * setParcelList stores the caller's list reference as given, not a copy.
     */
    private List<CoverMvBean> mParcelList;

    /**
     * Sets only the type and the record id; all other fields keep 0 or null until their setters
     * run.
     */
    public CoverMvParamBean(int coverMvType, String coverRecordId) {
        mCoverMvType = coverMvType;
        mParamCoverRecordId = coverRecordId;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCoverMvType() {
        return mCoverMvType;
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    public int getIsMainUser() {
        return isMainUser;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public String getParamCoverMusicId() {
        return mParamCoverMusicId;
    }

    public String getParamCoverRecordId() {
        return mParamCoverRecordId;
    }

    public int getParamCoverType() {
        return mParamCoverType;
    }

    public int getParamGetType() {
        return mParamGetType;
    }

    public String getParamUserId() {
        return mParamUserId;
    }

    public List<CoverMvBean> getParcelList() {
        return mParcelList;
    }

    /**
     * Empties the list in place, so any other holder of the same list object, such as the caller
     * of setParcelList, sees it empty too. The reference itself is kept, and a null list is left
     * alone.
     */
    public void releaseList() {
        if (mParcelList != null) {
            mParcelList.clear();
        }
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCoverMvType(int coverMvType) {
        mCoverMvType = coverMvType;
    }

    public void setCurrentPos(int currentPos) {
        mCurrentPos = currentPos;
    }

    public void setIsMainUser(int isMainUser) {
        this.isMainUser = isMainUser;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void setParamCoverMusicId(String paramCoverMusicId) {
        mParamCoverMusicId = paramCoverMusicId;
    }

    public void setParamCoverRecordId(String paramCoverRecordId) {
        mParamCoverRecordId = paramCoverRecordId;
    }

    public void setParamCoverType(int paramCoverType) {
        mParamCoverType = paramCoverType;
    }

    public void setParamGetType(int paramGetType) {
        mParamGetType = paramGetType;
    }

    public void setParamUserId(String paramUserId) {
        mParamUserId = paramUserId;
    }

    public void setParcelList(List<CoverMvBean> parcelList) {
        mParcelList = parcelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCoverMvType);
        dest.writeInt(this.mCurrentPos);
        dest.writeInt(this.mPageIndex);
        dest.writeInt(this.isMainUser);
        dest.writeString(this.commentId);
        dest.writeString(this.mParamCoverMusicId);
        dest.writeInt(this.mParamCoverType);
        dest.writeInt(this.mParamGetType);
        dest.writeString(this.mParamUserId);
        dest.writeString(this.mParamCoverRecordId);
        // writeTypedList writes each CoverMvBean through its own writeToParcel, so the parcel
        // grows with the list; a null list is recorded as null.
        dest.writeTypedList(this.mParcelList);
    }

    public CoverMvParamBean() {
    }

    /**
     * Reads in the same order as writeToParcel. Ints and strings are interleaved, so both methods
     * must be changed together.
     */
    protected CoverMvParamBean(Parcel in) {
        this.mCoverMvType = in.readInt();
        this.mCurrentPos = in.readInt();
        this.mPageIndex = in.readInt();
        this.isMainUser = in.readInt();
        this.commentId = in.readString();
        this.mParamCoverMusicId = in.readString();
        this.mParamCoverType = in.readInt();
        this.mParamGetType = in.readInt();
        this.mParamUserId = in.readString();
        this.mParamCoverRecordId = in.readString();
        // Rebuilds each bean into a new list with CoverMvBean.CREATOR.
        this.mParcelList = in.createTypedArrayList(CoverMvBean.CREATOR);
    }

    public static final Creator<CoverMvParamBean> CREATOR = new Creator<CoverMvParamBean>() {
        @Override
        public CoverMvParamBean createFromParcel(Parcel source) {
            return new CoverMvParamBean(source);
        }

        @Override
        public CoverMvParamBean[] newArray(int size) {
            return new CoverMvParamBean[size];
        }
    };
}
