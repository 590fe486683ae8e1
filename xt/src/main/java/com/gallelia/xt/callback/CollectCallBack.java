package com.gallelia.xt.callback;

/**
 * 文件名:CollectCallBack
 * 功能: 点击收藏后的回调
 */
public interface CollectCallBack {
    /**
     * Gets the id of the new collect record after an add, or an empty string after a delete.
     */
    void onSuccess(String collectId);
}
