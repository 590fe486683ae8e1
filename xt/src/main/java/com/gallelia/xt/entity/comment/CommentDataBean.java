/*
 * Holds one row of a comment list, flattened so a single object can carry a top-level comment, a
 * reply to it, or a deeper reply, with each level in its own group of fields. The type string is
 * the only input to getItemType, which turns it into the int a multi-item list adapter uses to
 * choose a row layout; everything else is plain get/set state. mainData embeds a CommentReply for
 * the item the comment is attached to, and both classes implement Serializable so the whole row,
 * nested record included, serializes together.
 */
package com.gallelia.xt.entity.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CommentDataBean implements MultiItemEntity,Serializable{

	/**
	 * Kept fixed so serialized rows stay readable after fields are added or removed; changing it
	 * makes previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2294597347749386520L;

	/**
	 * Primitive, so an unset row number reads 0 rather than null.
	 */
	private int row_number;
	// 一级留言相关字段
	private String commentId;// 一级id
	private String commentSay;// 评论
	private String commentHeadPic;// 头像
	private String commentUser;// 姓名
	private String commentUid;
	private String commentDate;// 时间
	
	// 二级留言相关字段
	private String replyId;// 二级id
	private String replyHeadPic;// 头像
	private String replyUser;// 姓名
	private String replyDate;// 时间
	private String replyUid;
	private String replySay;
	
	// 三级留言相关字段
	private String replyParentId;
	private String replyParentHeadPic; // 头像
	private String replyParentUser;// 姓名
	private String replyParentDate; // 时间
	private String replyParentUid;
	private String replyParentSay; // 评论描述
	
	// 依附的评论
	private CommentReply mainData;
	private String mainDataID;
	private String mainDataType;
	
	
	private String parentTopUser;
	private String parentTopUid;
	private String subTypeCode;
	
    /**
     * Must be set before getItemType runs; the match there is exact and case-sensitive, so a value
     * like "Comment" falls to the default.
     */
    private String type; // 评论父类型
	// comment 一级评论 replyOne 二级评论 replyMuti 多级评论
	
	@Override
	public int getItemType() {
		// comment -> 33, replyOne / replyMuti -> 35, 其他 -> 0
		int itemType = 0;
		// Switching on a String throws NullPointerException when type is null, so a bean built
		// without setType cannot go through getItemType.
		switch (type) {
		case "comment":
			itemType = 33;
			break;
		// Sharing 35 means the item type alone cannot distinguish second-level from deeper
		// replies; callers that need the difference must read getType.
		case "replyOne":
			itemType = 35;
			break;
		case "replyMuti":
			itemType = 35;
			break;

		// Any other value, an empty string included, leaves itemType at 0.
		default:
			break;
		}
		return itemType;
	}

	
	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public String getReplyParentId() {
		return replyParentId;
	}

	public void setReplyParentId(String replyParentId) {
		this.replyParentId = replyParentId;
	}

	public String getCommentUser() {
		return commentUser;
	}

	public void setCommentUser(String commentUser) {
		this.commentUser = commentUser;
	}

	public String getReplyHeadPic() {
		return replyHeadPic;
	}

	public void setReplyHeadPic(String replyHeadPic) {
		this.replyHeadPic = replyHeadPic;
	}

	public String getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

	public String getReplyParentUid() {
		return replyParentUid;
	}

	public void setReplyParentUid(String replyParentUid) {
		this.replyParentUid = replyParentUid;
	}

	public String getCommentSay() {
		return commentSay;
	}

	public void setCommentSay(String commentSay) {
		this.commentSay = commentSay;
	}

	public String getReplyParentUser() {
		return replyParentUser;
	}

	public void setReplyParentUser(String replyParentUser) {
		this.replyParentUser = replyParentUser;
	}

	public String getReplyUser() {
		return replyUser;
	}

	public void setReplyUser(String replyUser) {
		this.replyUser = replyUser;
	}

	public String getCommentHeadPic() {
		return commentHeadPic;
	}

	public void setCommentHeadPic(String commentHeadPic) {
		this.commentHeadPic = commentHeadPic;
	}

	public String getReplyParentDate() {
		return replyParentDate;
	}

	public void setReplyParentDate(String replyParentDate) {
		this.replyParentDate = replyParentDate;
	}

	public String getReplyDate() {
		return replyDate;
	}

	public void setReplyDate(String replyDate) {
		this.replyDate = replyDate;
	}

	/**
	 * Returns the raw string; getItemType derives the layout int from it on every call rather than
	 * caching it.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCommentUid() {
		return commentUid;
	}

	public void setCommentUid(String commentUid) {
		this.commentUid = commentUid;
	}

	
	public String getMainDataID() {
		return mainDataID;
	}

	public void setMainDataID(String mainDataID) {
		this.mainDataID = mainDataID;
	}

	public String getReplyUid() {
		return replyUid;
	}

	public void setReplyUid(String replyUid) {
		this.replyUid = replyUid;
	}
	
	public String getReplyParentHeadPic() {
		return replyParentHeadPic;
	}

	public void setReplyParentHeadPic(String replyParentHeadPic) {
		this.replyParentHeadPic = replyParentHeadPic;
	}

	public int getRow_number() {
		return row_number;
	}

	public void setRow_number(int row_number) {
		this.row_number = row_number;
	}

	public String getReplyParentSay() {
		return replyParentSay;
	}

	public void setReplyParentSay(String replyParentSay) {
		this.replyParentSay = replyParentSay;
	}


	public String getReplySay() {
		return replySay;
	}


	public void setReplySay(String replySay) {
		this.replySay = replySay;
	}


	public String getMainDataType() {
		return mainDataType;
	}


	public void setMainDataType(String mainDataType) {
		this.mainDataType = mainDataType;
	}


	/**
	 * Returns the stored reference itself, so changes made through it show up in this bean.
	 */
	public CommentReply getMainData() {
		return mainData;
	}


	public void setMainData(CommentReply mainData) {
		this.mainData = mainData;
	}


	public String getSubTypeCode() {
		return subTypeCode;
	}


	public void setSubTypeCode(String subTypeCode) {
		this.subTypeCode = subTypeCode;
	}

	public String getParentTopUser() {
		return parentTopUser;
	}

	public void setParentTopUser(String parentTopUser) {
		this.parentTopUser = parentTopUser;
	}

	public String getParentTopUid() {
		return parentTopUid;
	}

	public void setParentTopUid(String parentTopUid) {
		this.parentTopUid = parentTopUid;
	}

}
