/*
 * Draws a sine wave across the view whose amplitude is the volume's share of half the height.
 * While running, each draw advances the phase and schedules the next frame, so the animation
 * drives itself until stopAnim.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sine wave whose height follows the volume (0..100) while animating.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;
    private boolean running;
    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFF4081);
        paint.setStrokeWidth(3);
    }

    public void setVolume(int volume) {
        // Only stores the clamped value and does not redraw; a running animation shows it on its
        // next frame.
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public int getVolume() {
        return volume;
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    public void release() {
        stopAnim();
        // stopAnim's invalidate only schedules a draw, so that draw already sees volume 0 and
        // shows a flat line.
        volume = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a height of 200 and a volume of 50, mid is 100 and the amplitude is 50.
        float mid = getHeight() / 2f, amp = mid * volume / 100f;
        float lastY = mid;
        // Samples every 4px starting at x = 1; the first segment starts at x = -3 on the midline.
        for (int x = 1; x < getWidth(); x += 4) {
            float y = mid + (float) (amp * Math.sin(x / 30f + phase));
            canvas.drawLine(x - 4, lastY, x, y, paint);
            lastY = y;
        }
        if (running) {
            // About 33 frames a second at 30ms; once running is false, no further frame is posted.
            phase += 0.3f;
            postInvalidateDelayed(30);
        }
    }
}
