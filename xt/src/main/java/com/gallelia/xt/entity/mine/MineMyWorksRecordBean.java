package com.gallelia.xt.entity.mine;

import java.io.Serializable;

/**
 * 版权列表中子Item类
 */

public class MineMyWorksRecordBean implements Serializable{
    private String detailId;                    // 版权记录详情Id
    /**
     * Int code stored as given; the bean defines no allowed values.
     */
    private int changeEnum;                     // 版权变更类型
    /**
     * Kept as a String rather than a date type, so no parsing or validation happens here.
     */
    private String createDate;                  // 生效时间
    private String cacode;                      // CA证书编号
    /**
     * Stored separately from detailId; the bean does not tie one to the other.
     */
    private String headId;
    private String songerAuthor;
    private String opernAuthor;
    private String lyricAuthor;
    private String worksName;                   // 版权主体名
    /**
     * Int code, defaulting to 0 until set.
     */
    private int businessCode;
    /**
     * An int rather than a boolean, so it can carry more than two states.
     */
    private int requestForCA;
    private String contractNo;
    private String originalName;
    private String copyrightUserName;
    /**
     * Kept beside changeEnum as a separate value; setting one never updates the other.
     */
    private int latestChangeEnum;
    /**
     * Stored as plain text, with no format check.
     */
    private String idCard;
    /**
     * Kept as a String, like createDate, and never parsed here.
     */
    private String timestamp;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSongerAuthor() {
        return songerAuthor;
    }

    public void setSongerAuthor(String songerAuthor) {
        this.songerAuthor = songerAuthor;
    }

    public String getLyricAuthor() {
        return lyricAuthor;
    }

    public void setLyricAuthor(String lyricAuthor) {
        this.lyricAuthor = lyricAuthor;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getWorksName() {
        return worksName;
    }

    public void setWorksName(String worksName) {
        this.worksName = worksName;
    }

    public String getOpernAuthor() {
        return opernAuthor;
    }

    public void setOpernAuthor(String opernAuthor) {
        this.opernAuthor = opernAuthor;
    }

    public String getCopyrightUserName() {
        return copyrightUserName;
    }

    public void setCopyrightUserName(String copyrightUserName) {
        this.copyrightUserName = copyrightUserName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getLatestChangeEnum() {
        return latestChangeEnum;
    }

    public void setLatestChangeEnum(int latestChangeEnum) {
        this.latestChangeEnum = latestChangeEnum;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public int getRequestForCA() {
        return requestForCA;
    }

    public void setRequestForCA(int requestForCA) {
        this.requestForCA = requestForCA;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getCacode() {
        return cacode;
    }

    public void setCacode(String cacode) {
        this.cacode = cacode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getChangeEnum() {
        return changeEnum;
    }

    public void setChangeEnum(int changeEnum) {
        this.changeEnum = changeEnum;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
