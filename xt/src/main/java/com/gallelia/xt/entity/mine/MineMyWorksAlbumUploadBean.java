/*
 * Carries one album or work entry for the album-upload flow together with its selection state, as
 * plain mutable fields. It implements Serializable, so an instance can be passed wherever a
 * Serializable value is accepted. The album fields and the work fields sit side by side, and
 * nothing here checks which set is filled.
 */
package com.gallelia.xt.entity.mine;

import java.io.Serializable;

/**
 * Function: 我的作品中上传专辑需要对专辑或者是作品的选择状态进行管理
 */
public class MineMyWorksAlbumUploadBean implements Serializable {

    /**
     * Defaults to 0 until set, and any int is accepted; the meaning of each value lives with the
     * callers.
     */
    private int selectType;                 // 选中状态信息
    private String albumName;               // 专辑名
    private String albumId;                 // 专辑Id
    /**
     * Stored independently of albumId; the bean keeps no link between a work and its album.
     */
    private String workId;
    private String coverFilePath;
    private String workName;
    /**
     * Raw int code with no checks or named values here.
     */
    private int statusEnum;

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public void setCoverFilePath(String coverFilePath) {
        this.coverFilePath = coverFilePath;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }
}
