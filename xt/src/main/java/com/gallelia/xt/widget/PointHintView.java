package com.gallelia.xt.widget;

// Stands in for xt's missing PointHintView, with the members its callers use.
public class PointHintView extends android.widget.LinearLayout {
    public PointHintView(android.content.Context context) {
        super(context);
    }

    public PointHintView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
