package com.gallelia.xt.widget;

// Stands in for xt's missing zoomable picture view (shown unzoomed).
public class TouchImageView extends android.widget.ImageView {
    public TouchImageView(android.content.Context context) {
        super(context);
    }

    public TouchImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
