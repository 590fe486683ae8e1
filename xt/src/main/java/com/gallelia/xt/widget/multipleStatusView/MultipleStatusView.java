package com.gallelia.xt.widget.multipleStatusView;

// Stands in for xt's missing MultipleStatusView, with the members its callers use.
public class MultipleStatusView extends android.widget.RelativeLayout {
    public MultipleStatusView(android.content.Context context) {
        super(context);
    }

    public MultipleStatusView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
