/*
 * ViewPager that returns false from its intercept step when the superclass throws
 * IllegalArgumentException, so the event goes on to the child instead of crashing the touch
 * dispatch.
 */
package com.gallelia.xt.widget.ninegridview.preview;

// ViewPager for zoomable pictures (ignores the pointer errors of nested zoom gestures).
public class HackyViewPager extends android.support.v4.view.ViewPager {
    public HackyViewPager(android.content.Context context) {
        super(context);
    }

    public HackyViewPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
