package com.gallelia.xt.callback;

/**
 * 文件名:CollectCallBack
 * 功能: 点击收藏后的回调
 */
public interface CollectCallBack {
    /**
     * Gets the favourite state string after a collect action succeeds.
     */
    void onSuccess(String favState);
}
