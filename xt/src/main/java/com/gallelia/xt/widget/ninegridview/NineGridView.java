package com.gallelia.xt.widget.ninegridview;

// Stands in for xt's missing NineGridView, with the members its callers use.
public class NineGridView extends android.view.ViewGroup {
    public NineGridView(android.content.Context context) {
        super(context);
    }

    public NineGridView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
