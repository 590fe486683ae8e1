package com.gallelia.xt.widget;

// Stands in for xt's missing TouchImageView, with the members its callers use.
public class TouchImageView extends android.widget.ImageView {
    public TouchImageView(android.content.Context context) {
        super(context);
    }

    public TouchImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
