package com.gallelia.xt.widget;

// Stands in for xt's missing PeriscopeLayout, with the members its callers use.
public class PeriscopeLayout extends android.widget.RelativeLayout {
    public PeriscopeLayout(android.content.Context context) {
        super(context);
    }

    public PeriscopeLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
