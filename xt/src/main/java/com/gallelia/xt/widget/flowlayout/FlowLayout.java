package com.gallelia.xt.widget.flowlayout;

// Stands in for xt's missing FlowLayout, with the members its callers use.
public class FlowLayout extends android.view.ViewGroup {
    public FlowLayout(android.content.Context context) {
        super(context);
    }

    public FlowLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
