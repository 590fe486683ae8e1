package com.gallelia.xt.widget;

// Rounded picture view (drawn as a plain ImageView).
public class RoundImageView extends android.widget.ImageView {
    public RoundImageView(android.content.Context context) {
        super(context);
    }

    public RoundImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
