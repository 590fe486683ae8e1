/*
 * Holds only the status code and message for replies without data; toResponse copies both into a
 * new XTResponse, leaving data null.
 */
package com.gallelia.xt.callback;

import java.io.Serializable;

/**
 * 描   述: Response泛型接收类型，用于缺省问题
 */
public class SimpleResponse implements Serializable{
    private static final long serialVersionUID = -8682784646102897141L;
    public int statusCode;// 响应状态码
    public String message;// 结果消息

    //实现泛型接收类型
    public XTResponse toResponse(){
        XTResponse response=new XTResponse();
        response.statusCode=this.statusCode;
        response.message=this.message;
        return response;
    }
}
