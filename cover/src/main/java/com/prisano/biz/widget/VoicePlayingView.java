/*
 * Draws pointerNum vertical bars across the width, each with its own starting height. While
 * animating, each bar moves pointerSpeed pixels per draw. tickRunnable keeps posting itself to a
 * Handler and invalidating, and each onDraw advances every bar once, so speed is per drawn frame
 * rather than per unit of time. When stopped, the next draw snaps each bar back to its starting
 * height. Bars are rebuilt in onSizeChanged, so nothing is drawn before the first layout.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.prisano.biz.util.UiUtils;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayingView extends View {

    private static final int DEFAULT_SIZE = 50;

    private int pointerColor;

    private int pointerNum;

    private int pointerWidth;

    /**
     * Pixels a bar's top moves on each onDraw while animating.
     */
    private int pointerSpeed;

    private Paint paint;

    private List<Pointer> pointers;

    private boolean animating = false;

    Handler handler;

    /**
     * Posts itself again with no delay while animating. It stops only when stopPointers clears the
     * flag and removes it.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (animating) {
                handler.post(this);
            }
        }
    };

    public VoicePlayingView(Context context) {
        this(context, null);
    }

    public VoicePlayingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public VoicePlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayingView);
        // Defaults are black, 3 bars, 4 dp wide (converted to px here) and speed 4.
        pointerColor = typedArray.getColor(R.styleable.VoicePlayingView_pointer_color, Color.BLACK);
        pointerNum = typedArray.getInt(R.styleable.VoicePlayingView_pointer_num, 3);
        pointerWidth = UiUtils.dpToPx(typedArray.getInt(R.styleable.VoicePlayingView_pointer_width, 4));
        pointerSpeed = typedArray.getInt(R.styleable.VoicePlayingView_pointer_speed, 4);
        typedArray.recycle();
        initPointers();
    }

    private void initPointers() {
        pointers = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(pointerColor);
        // The no-argument Handler binds to the current thread's Looper, so the view must be built
        // on a looper thread such as the UI thread.
        handler = new Handler();
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startPointers() {
        // The flag guard keeps a second call from posting a second self-reposting runnable.
        if (!animating) {
            animating = true;
            handler.post(tickRunnable);
        }
    }

    public void stopPointers() {
        if (animating) {
            animating = false;
            handler.removeCallbacks(tickRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the runnable on detach so it does not keep posting after the view leaves the
        // window.
        stopPointers();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Pointer pointer : pointers) {
            if (animating) {
                // advance mutates the bar's Rect in place, so the same bounds are drawn next.
                pointer.advance(pointerSpeed);
            } else {
                pointer.reset();
            }
            canvas.drawRect(pointer.bounds, paint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        pointers.clear();

        // Gap between bars. With width 100, 12 px bars and 3 bars: (100 - 36) / 2 = 32, so the
        // lefts are 0, 44 and 88. Math.max avoids dividing by zero when there is one bar.
        int barSpace = (w - pointerWidth * pointerNum) / Math.max(1, pointerNum - 1);
        for (int i = 0; i < pointerNum; i++) {
            // Bar heights step up evenly. With h = 90 and 3 bars they are 30, 60 and 90, so the
            // tops are 60, 30 and 0.
            int top = h / pointerNum * (i + 1);
            int left = (pointerWidth + barSpace) * i;
            pointers.add(new Pointer(top, h, new Rect(left, h - top, left + pointerWidth, h)));
        }

    }

    /**
     * {@link Rect} will change too.
     */
    private static class Pointer {

        public int height;

        public int bottom;

        public Rect bounds;

        /**
         * Direction flag. Bars start by moving their top toward 0.
         */
        private boolean ascending = true;

        public Pointer(int height, int bottom, Rect bounds) {
            this.height = height;
            this.bottom = bottom;
            this.bounds = bounds;
        }

        /**
         * Moves the top by speed, clamping at 0 while ascending and at height while descending.
         * Clamping guarantees each end is hit exactly, so the direction flips there.
         */
        public void advance(int speed) {
            if (ascending) {
                bounds.top = Math.max(0, bounds.top - speed);
                if (bounds.top == 0) {
                    ascending = false;
                }
            } else {
                bounds.top = Math.min(height, bounds.top + speed);
                if (bounds.top == height) {
                    ascending = true;
                }
            }
        }

        /**
         * Restores the top to its starting position, bottom - height; direction is not reset.
         */
        public void reset() {
            bounds.top = bottom - height;
        }

    }

    /**
     * The paint is updated as well, because it captured the color at construction.
     */
    public void setPointerColor(int pointerColor) {
        this.pointerColor = pointerColor;
        paint.setColor(pointerColor);
        invalidate();
    }

}
