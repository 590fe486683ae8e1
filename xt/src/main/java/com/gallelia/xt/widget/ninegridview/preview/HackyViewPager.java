package com.gallelia.xt.widget.ninegridview.preview;

// Stands in for xt's missing HackyViewPager, with the members its callers use.
public class HackyViewPager extends android.support.v4.view.ViewPager {
    public HackyViewPager(android.content.Context context) {
        super(context);
    }

    public HackyViewPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
