/*
 * Plain ImageView subclass whose two constructors only pass through to the superclass, adding no
 * touch or zoom handling.
 */
package com.gallelia.xt.widget;

// Zoomable picture view (shown unzoomed).
public class TouchImageView extends android.widget.ImageView {
    public TouchImageView(android.content.Context context) {
        super(context);
    }

    public TouchImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
