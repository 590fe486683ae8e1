package com.gallelia.xt.callback;

import java.io.Serializable;

/**
 * 描   述: 封装返回数据
 */
public class XTResponse<T> implements Serializable{
    private static final long serialVersionUID = -7504644449033076102L;
    public int statusCode;// 返回码
    public String message;// 返回消息内容
    /**
     * Null for XTResponse<Void>; on other types JsonConvert rejects null data on success codes.
     */
    public T data;// 返回数据
}
