/*
 * Unchecked exception pairing a numeric code with its message, so handlers can branch on the code.
 */
package com.prisano.biz.api;

/** 请求接口异常 */
public class ApiException extends RuntimeException {
  private int code;
  public ApiException(int code, String msg) {
    super(msg);
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }
}
