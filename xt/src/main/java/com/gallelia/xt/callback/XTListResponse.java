package com.gallelia.xt.callback;

import java.io.Serializable;
import java.util.List;

/**
 * 文件名:XTListResponse.java
 * 功能: 封装返回数据
 */
public class XTListResponse<T> implements Serializable {
    /**
     * Same envelope as XTResponse but with list data. JsonConvert applies its status checks only
     * to XTResponse.
     */
    public int statusCode;// 返回码
    public String message;// 返回消息内容
    public List<T> data;// 返回数据
}
