/*
 * Pull-to-refresh layout that holds back setRefreshing until its first measure and declines to
 * intercept mostly horizontal drags, so horizontally scrolling children keep them. An optional
 * InterceptTouchListener is asked first and can veto interception of any event.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.gallelia.xt.R;

/**
 * description：自定义下拉刷新
 */

public class CustomerSwipeRefreshLayout extends SwipeRefreshLayout {

    private InterceptTouchListener interceptListener;
    //滑动距离的最短距离，测量之前请求的刷新状态，按下时手指的X坐标
    private int touchSlop;
    private boolean isMeasured = false;
    private boolean pendingRefreshing = false;
    private float downX;

    public CustomerSwipeRefreshLayout(Context context) {
        super(context);
        // Touch slop in pixels for this device; horizontal movement beyond it stops interception.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(R.color.login_theme);
    }

    public CustomerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(R.color.login_theme);
    }

    public void setOnInterceptTouchEventListener(InterceptTouchListener listener) {
        this.interceptListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Applies the last value requested before the first measure; afterwards setRefreshing goes
        // straight to the parent class.
        if (!isMeasured) {
            isMeasured = true;
            setRefreshing(pendingRefreshing);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (isMeasured) {
            super.setRefreshing(refreshing);
        } else {
            // Calls made before the first measure only record the value, and the last one wins.
            pendingRefreshing = refreshing;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener != null) {
            // When the listener returns false the event is not intercepted and downX is not
            // updated.
            if (!interceptListener.onIntercept(ev)) {
                return false;
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float xDiff = Math.abs(moveX - downX);
                // Example: with a slop of 16, a drag from x 100 to 120 differs by 20 and is left
                // to the child, while one to 110 goes on to the normal pull check.
                if (xDiff > touchSlop) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface InterceptTouchListener {
        boolean onIntercept(MotionEvent ev);
    }

}
