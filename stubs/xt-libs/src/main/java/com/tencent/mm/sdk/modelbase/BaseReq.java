// Stand-in for the old WeChat SDK (libammsdk) modelbase.BaseReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
