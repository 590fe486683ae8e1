/*
 * Collects cover parameters in memory: cover type, music id, animation type, file path, image
 * list, recording time, mood, tag, a local flag and two MV submission ids. It has no Gson
 * annotations and no Parcelable support, and its getters and setters store and return values
 * unchanged.
 */
package com.prisano.biz.bean.cover;

import java.util.List;

/**
 * 翻唱参数bean
 */
public class CoverParamBean {

    /**
     * 封面类型
     */
    private int mCoverType;

    /**
     * 音乐ID
     */
    private String mCoverMusicId;

    /**
     * 动画效果类型
     */
    private int mAnimType;

    /**
     * 文件路径
     */
    private String mFilePath;

    /**
     * 图片列表
     */
    private List<String> mImages;

    /**
     * 录音时长
     */
    private int mRecordTime;

    /**
     * 情绪
     */
    private String mMood;

    /**
     * The tag id is kept as a String, unlike the int channel and topic ids below.
     */
    private String mTagId;

    private int isLocal;

    /* MV投稿参数 */

    private int mvChannelId;

    /**
     * Defaults to 0, like mvChannelId, until it is set.
     */
    private int mvTopicId;

    public int getAnimType() {
        return mAnimType;
    }

    public String getCoverMusicId() {
        return mCoverMusicId;
    }

    public int getCoverType() {
        return mCoverType;
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean's images.
     */
    public List<String> getImages() {
        return mImages;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public String getMood() {
        return mMood;
    }

    public int getMvChannelId() {
        return mvChannelId;
    }

    public int getMvTopicId() {
        return mvTopicId;
    }

    public int getRecordTime() {
        return mRecordTime;
    }

    public String getTagId() {
        return mTagId;
    }

    public void setAnimType(int animType) {
        mAnimType = animType;
    }

    public void setCoverMusicId(String coverMusicId) {
        mCoverMusicId = coverMusicId;
    }

    public void setCoverType(int coverType) {
        mCoverType = coverType;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setImages(List<String> images) {
        mImages = images;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public void setMood(String mood) {
        mMood = mood;
    }

    public void setMvChannelId(int mvChannelId) {
        this.mvChannelId = mvChannelId;
    }

    public void setMvTopicId(int mvTopicId) {
        this.mvTopicId = mvTopicId;
    }

    public void setRecordTime(int recordTime) {
        mRecordTime = recordTime;
    }

    public void setTagId(String tagId) {
        mTagId = tagId;
    }


}
