// Stand-in for the old WeChat SDK (libammsdk) modelbase.BaseResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
