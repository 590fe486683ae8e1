package com.gallelia.xt.widget;

// Stands in for xt's missing RingProgressBar, with the members its callers use.
public class RingProgressBar extends android.view.View {
    public RingProgressBar(android.content.Context context) {
        super(context);
    }

    public RingProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
