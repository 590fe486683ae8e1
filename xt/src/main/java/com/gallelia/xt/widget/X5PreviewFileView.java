package com.gallelia.xt.widget;

// Stands in for xt's missing X5PreviewFileView, with the members its callers use.
public class X5PreviewFileView extends android.widget.FrameLayout {
    public X5PreviewFileView(android.content.Context context) {
        super(context);
    }

    public X5PreviewFileView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
