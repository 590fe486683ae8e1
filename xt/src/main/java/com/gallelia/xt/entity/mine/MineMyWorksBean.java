/*
 * Models one of the user's works as an item in an expandable, multi-type list. Its children are
 * MineMyWorksBeanOperation items, and getLevel, getItemType and getDialogType each return a
 * constant, so every instance sits at the same depth, uses the same view type and reports the same
 * dialog type whatever its data. The remaining members are plain getters and setters for album,
 * work, uploader, file-path and identifier data. It is Serializable, so a whole item can be passed
 * as a Serializable value.
 */
package com.gallelia.xt.entity.mine;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.callback.MultiIDialogEntity;

import java.io.Serializable;

/**
 * Function: 我的作品中的作品Entity类
 */
public class MineMyWorksBean extends AbstractExpandableItem<MineMyWorksBeanOperation> implements MultiItemEntity, MultiIDialogEntity, Serializable {
    /**
     * One of several separate ids, alongside workId, collectedId, musicworksHeadId and buyId; each
     * is read and written on its own, and the bean keeps no link between them.
     */
    private String id;
    private String name;                      // 专辑名
    private String updateDate;                // 更新时间
    private String uploaderId;
    private String uploaderName;
    private String uploaderHeadPic;          // 专辑pic
    private int num;                           // 专辑包含数量
    private boolean topFlag;                   // 是否置顶
    private String songerName;                 // 歌手
    private String lyricFilePath;
    private String lyricAuthorName;
    private String workId;
    private String workName;                   // 作品名
    private String writerName;                 // 作词
    /**
     * Stored as given; nothing here checks or resolves the path.
     */
    private String picFilePath;
    /**
     * Raw int code, unlike workType, which is kept as a String.
     */
    private int statusEnum;
    /**
     * Separate from the expand state held by AbstractExpandableItem; nothing here keeps the two in
     * step.
     */
    private boolean openFlag;
    private int selectType;                    // 选中状态
    private String mp3FilePath;                // 作品Mp3
    private String workType;
    /**
     * Defaults to 0 until set, and any int, including negative values, is accepted.
     */
    private int sortNum;
    private String collectedId;                // 收藏作品编号
    private String musicworksHeadId;           // 作品id
    private String buyId;

    /**
     * Fixed at 1 for every instance, so an expandable adapter places each of these items at the
     * same depth, with MineMyWorksBeanOperation children below it.
     */
    @Override
    public int getLevel() {
        return 1;
    }
    /**
     * Constant 100, whatever the fields hold, so every instance shares one view type in a
     * multi-type adapter, and a layout must be registered under 100 for the item to show.
     */
    @Override
    public int getItemType() {
        return 100;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(String uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderHeadPic() {
        return uploaderHeadPic;
    }

    public void setUploaderHeadPic(String uploaderHeadPic) {
        this.uploaderHeadPic = uploaderHeadPic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public String getLyricAuthorName() {
        return lyricAuthorName;
    }

    public void setLyricAuthorName(String lyricAuthorName) {
        this.lyricAuthorName = lyricAuthorName;
    }

    public String getLyricFilePath() {
        return lyricFilePath;
    }

    public void setLyricFilePath(String lyricFilePath) {
        this.lyricFilePath = lyricFilePath;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getMp3FilePath() {
        return mp3FilePath;
    }

    public void setMp3FilePath(String mp3FilePath) {
        this.mp3FilePath = mp3FilePath;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCollectedId() {
        return collectedId;
    }

    public void setCollectedId(String collectedId) {
        this.collectedId = collectedId;
    }

    public String getSongerName() {
        return songerName;
    }

    public void setSongerName(String songerName) {
        this.songerName = songerName;
    }

    public String getMusicworksHeadId() {
        return musicworksHeadId;
    }

    public void setMusicworksHeadId(String musicworksHeadId) {
        this.musicworksHeadId = musicworksHeadId;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    /**
     * Constant 1 for the MultiIDialogEntity contract; no field affects it.
     */
    @Override
    public int getDialogType() {
        return 1;
    }

}
