/*
 * A horizontal AppCompatSeekBar is turned upright. Width and height are swapped in measurement and
 * size callbacks, and the canvas is rotated for drawing. Touch handling is replaced so that
 * vertical drag position sets progress, with the top at max. The change listener is kept in a
 * local field rather than passed to the base class, and this class calls it itself during touch
 * handling.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar drawn vertically by rotating the canvas 90 degrees counterclockwise.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    private SeekBar.OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing height as width lets the base class lay its track along the view's long vertical
        // side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with swapped specs and swaps the result back: given specs of 40 by 300, the
        // base measures 300 wide by 40 high, and the view reports 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translate is applied before the rotation, so base x 0 lands at the bottom and base x
        // equal to the height lands at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning false leaves the touch to other views.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                notifyStartTracking();
                break;

            case MotionEvent.ACTION_MOVE:
                // Top maps to max and bottom to 0. With max 100 and height 400, y = 100 gives 100
                // - 25 = 75. Touches beyond the ends produce values outside 0..max, which the
                // clamping further on handles.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(progress);
                updateProgress(progress, false);
                // Keeps scrolling parents from taking over the drag once it moves.
                requestNoIntercept();
                break;

            case MotionEvent.ACTION_UP:
                // Release and cancel both end tracking, so the listener always gets a stop after a
                // start.
                notifyStopTracking();
                setPressed(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                notifyStopTracking();
                setPressed(false);
                break;
        }
        // Every event is consumed while enabled, including actions not handled above.
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        // super is not called, so only the calls in this class ever reach the listener.
        listener = onSeekBarChangeListener;
    }

    /**
     * Clamps a float copy of the value to 0..max to position the thumb. The listener receives
     * getProgress() instead.
     */
    private void updateProgress(float progress, boolean fromUser) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > getMax()) {
            progress = getMax();
        }
        Drawable thumb = getThumb();
        if (thumb != null) {
            // The view height is the track length in the rotated frame.
            drawThumb(getHeight(), thumb, progress);
            invalidate();
        }
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), fromUser);
        }
    }

    private void drawThumb(int height, Drawable thumb, float progress) {
        // Track length along the bar, minus the top and bottom padding.
        int paddingT_B = getPaddingBottom() + getPaddingTop();
        int trackHeight = height - paddingT_B;
        int intrinsicWidth = thumb.getIntrinsicWidth();
        int intrinsicHeight = thumb.getIntrinsicHeight();
        // Divides by max, so progress is treated as a fraction of the thumb travel, rounded.
        // Example: progress 50 of max 100 with 200 px of travel gives 100.
        int thumbOffset = (int) (progress * (trackHeight - intrinsicHeight) / (float) getMax() + 0.5f);
        Rect rect = thumb.getBounds();
        // In the rotated frame, left and right run along the track, so the offset moves the thumb
        // along the bar. Its extent there is the intrinsic height, and top and bottom are kept.
        thumb.setBounds(thumbOffset, rect.top, intrinsicHeight + thumbOffset, rect.bottom);
    }

    /**
     * The parent is checked for null because the view may not be attached.
     */
    private void requestNoIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    void notifyStartTracking() {
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    void notifyStopTracking() {
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }
}
