package com.gallelia.xt.widget;

// Stands in for xt's missing VerticalScrollView, with the members its callers use.
public class VerticalScrollView extends android.widget.ScrollView {
    public VerticalScrollView(android.content.Context context) {
        super(context);
    }

    public VerticalScrollView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
