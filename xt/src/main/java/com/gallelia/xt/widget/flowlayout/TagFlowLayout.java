package com.gallelia.xt.widget.flowlayout;

// Stands in for xt's missing TagFlowLayout, with the members its callers use.
public class TagFlowLayout extends com.gallelia.xt.widget.flowlayout.FlowLayout {
    public TagFlowLayout(android.content.Context context) {
        super(context);
    }

    public TagFlowLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
