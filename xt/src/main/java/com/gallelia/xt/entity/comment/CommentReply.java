/*
 * Plain record of the item a comment is attached to, carried inside CommentDataBean as mainData;
 * it only stores and returns values, with no validation or derived fields. It is Serializable so
 * it travels with that bean when serialized. Int fields start at 0 and String fields start at
 * null, except nickName, which starts empty.
 */
package com.gallelia.xt.entity.comment;

import java.io.Serializable;

public class CommentReply implements Serializable{

	/**
	 * Kept fixed so serialized instances, including those nested in CommentDataBean, keep
	 * deserializing when fields change; altering it breaks reading older data.
	 */
	private static final long serialVersionUID = 6799496832182350967L;
	/**
	 * Primitive int, so a record with no count set reports 0, indistinguishable from a real zero.
	 */
	private int commentNum;
	private String id;
	private String fileId; // 文件id
	private String time;
	private String photoalbumId; // 专辑id
	private String customerId;
	private String shortCode; // 短链接
	private String shortFilePath; // 短文件链接
	/**
	 * Initialised to an empty string so getNickName returns "" instead of null until set;
	 * setNickName(null) still stores null, so callers cannot assume a non-null value.
	 */
	private String nickName = "";
	private String rollbackReason;
	/**
	 * Unset reads 0; stored without any range check.
	 */
	private int degree;
	private String headPicPath;
	private String note;
	/**
	 * Held as a raw int with no range check; unset reads 0, the same as an explicit 0.
	 */
	private int checkEnum; // 审核状态
	private String loginName;
	private String duration;
	private String description;
	private String worksFilePath;
	private String name; 
	private String typeCode; // 文件类型
	private String coverPicFilePath; 
	private String filePath;
	private String p2fId;
	/**
	 * Kept as a String rather than a boolean, so callers compare its text; null when never set.
	 */
	private String topFlag; // 置顶标记
	/**
	 * Defaults to 0; any ordering by it happens outside this class, which only stores the number.
	 */
	private int sortNum; // 排序号
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getShortCode() {
		return shortCode;
	}
	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getRollbackReason() {
		return rollbackReason;
	}
	public void setRollbackReason(String rollbackReason) {
		this.rollbackReason = rollbackReason;
	}
	public String getHeadPicPath() {
		return headPicPath;
	}
	public void setHeadPicPath(String headPicPath) {
		this.headPicPath = headPicPath;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public int getCheckEnum() {
		return checkEnum;
	}
	public void setCheckEnum(int checkEnum) {
		this.checkEnum = checkEnum;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getWorksFilePath() {
		return worksFilePath;
	}
	public void setWorksFilePath(String worksFilePath) {
		this.worksFilePath = worksFilePath;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public String getCoverPicFilePath() {
		return coverPicFilePath;
	}
	public void setCoverPicFilePath(String coverPicFilePath) {
		this.coverPicFilePath = coverPicFilePath;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public int getDegree() {
		return degree;
	}
	public void setDegree(int degree) {
		this.degree = degree;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getP2fId() {
		return p2fId;
	}
	public void setP2fId(String p2fId) {
		this.p2fId = p2fId;
	}
	
	public String getShortFilePath() {
		return shortFilePath;
	}
	public void setShortFilePath(String shortFilePath) {
		this.shortFilePath = shortFilePath;
	}
	public String getTopFlag() {
		return topFlag;
	}
	/**
	 * Stores the value as given, with no normalisation of its text.
	 */
	public void setTopFlag(String topFlag) {
		this.topFlag = topFlag;
	}
	public String getPhotoalbumId() {
		return photoalbumId;
	}
	public void setPhotoalbumId(String photoalbumId) {
		this.photoalbumId = photoalbumId;
	}
	public int getSortNum() {
		return sortNum;
	}
	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}
	
}
