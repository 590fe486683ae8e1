package com.gallelia.xt.widget;

// Stands in for xt's missing UIVideoPlayerStandard, with the members its callers use.
public class UIVideoPlayerStandard extends cn.jzvd.JZVideoPlayerStandard {
    public UIVideoPlayerStandard(android.content.Context context) {
        super(context);
    }

    public UIVideoPlayerStandard(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
