/*
 * A frame layout that takes over horizontal drags from its children and reports them to one
 * OnMoveChangeListener. onInterceptTouchEvent records the down point and claims the gesture once a
 * move is more horizontal than vertical and longer than SWIPE_THRESHOLD. After that, onTouchEvent
 * reports each move as an x offset from the down point, reports up as the end, and reports every
 * other action as a cancel.
 */
package com.prisano.biz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    /**
     * Measured in the same pixel units as MotionEvent coordinates.
     */
    private static final float SWIPE_THRESHOLD = 20F;

    /**
     * Written only on ACTION_DOWN in the intercept pass. onTouchEvent measures its offsets from
     * this same point.
     */
    private float downX;    //按下的x 坐标
    private float downY;    //按下的y 坐标

    private OnMoveChangeListener moveListener;

    public SwipeLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取到手指按下时的横坐标—downX、纵坐标—downY
                downX = ev.getX();
                downY = ev.getY();
                Log.i("aaaaa", "onInterceptTouchEvent----ACTION_DOWN----actionDownX:" + downX);
                if(moveListener != null) {
                    moveListener.onSwipeStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //获取到距离差
                float moveX = ev.getX();
                float moveY = ev.getY();
                float x = moveX - downX;
                float y = moveY - downY;
                Log.i("aaaaa", "onInterceptTouchEvent----ACTION_MOVE---moveX:"
                        + x + "---moveY:" + y);
                // For example, dx 30 and dy 10 intercept. dx 15 is not past 20, so it falls
                // through to the up case and returns false, leaving the gesture with the child.
                if (Math.abs(y) < Math.abs(x) && Math.abs(x) > SWIPE_THRESHOLD) {
                    return true;
                }
                // fall through
            case MotionEvent.ACTION_UP:
                Log.i("aaaaa", "onInterceptTouchEvent----ACTION_UP");
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Log.i("aaaaa", "onTouchEvent----ACTION_UP");
                if(moveListener != null) {
                    moveListener.onSwipeEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //获取到距离差
                float moveX = event.getX();
                float moveY = event.getY();
                float x = moveX - downX;
                float y = moveY - downY;
                Log.i("aaaaa", "onTouchEvent----ACTION_MOVE---moveX:"
                        + x + "---moveY:" + y);
                if(moveListener != null) {
                    // The offset is relative to the down point, and its sign gives the swipe
                    // direction.
                    moveListener.onSwipeMove(x);
                }
                break;
            // getAction is compared without masking, so cancel, down and pointer actions all land
            // here and report onCancel.
            default:
                if(moveListener != null) {
                    moveListener.onCancel();
                }
                break;
        }
        return true;
    }

    public void setOnMoveChangeListener(OnMoveChangeListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface  OnMoveChangeListener {
        void onSwipeStart();
        void onSwipeMove(float moveX);
        void onSwipeEnd();
        void onCancel();
    }

}
