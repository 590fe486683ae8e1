/*
 * Mutable event carrying a user id with follow, musician and bound-phone values. It is filled
 * either by the no-argument constructor plus setters or by the two-argument constructor, and read
 * back through getters; any field left unset stays 0 or null.
 */
package com.prisano.biz.bean.event;

/**
 * 关注信息发送修改
 */
public class CareUserEvent {

    private int isFollow;
    private String mUserId;
    private String mBindPhone;
    private int isMusician;

    public CareUserEvent() {
    }

    public String getBindPhone() {
        return mBindPhone;
    }

    public int getFollow() {
        return isFollow;
    }

    public int getIsMusician() {
        return isMusician;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setBindPhone(String bindPhone) {
        mBindPhone = bindPhone;
    }

    public void setFollow(int follow) {
        isFollow = follow;
    }

    public void setIsMusician(int isMusician) {
        this.isMusician = isMusician;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Sets only the follow value and user id, so mBindPhone stays null and isMusician stays 0.
     */
    public CareUserEvent(int isFollow, String userId) {
        this.isFollow = isFollow;
        mUserId = userId;
    }
}
