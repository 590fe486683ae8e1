/*
 * Draws a stroked arc whose sweep is progress's share of max, starting at the top and running
 * clockwise, and tells a listener when setProgress reaches max.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// Ring progress view; reports completion when progress reaches max.
public class RingProgressBar extends View {
    public interface OnProgressCompleteListener {
        void onProgressComplete();
    }

    private long max = 100, progress;
    private OnProgressCompleteListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2FA8E1);
    }

    public void setMax(long max) {
        this.max = max;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        // Values above max are clamped. The listener fires on every call that lands at or above
        // max, not only the first, and never while max is zero or negative.
        this.progress = Math.min(progress, max);
        invalidate();
        if (max > 0 && this.progress >= max && listener != null) listener.onProgressComplete();
    }

    public void setOnProgressListener(OnProgressCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweep example: progress 25 of max 100 gives 90 degrees. The oval is inset by the stroke
        // width so the stroke stays inside the view.
        canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, paint);
    }
}
