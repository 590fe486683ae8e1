/*
 * Draws five circles sized to fit the view; setStarMark clamps the mark and redraws. A circle is
 * coloured when its index is below the mark.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of five stars showing a difficulty mark.
 */
public class StarBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStarMark(float mark) {
        // Values outside 0..5 are clamped, so 7 draws five coloured circles and -1 draws none.
        starMark = Math.max(0, Math.min(5, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius fits five circles across the width and one circle in the height: a 200x30
        // view gives r = 15.
        float r = Math.min(getHeight(), getWidth() / 5f) / 2f;
        for (int i = 0; i < 5; i++) {
            // Fractions round up: a mark of 2.5 colours circles 0, 1 and 2.
            paint.setColor(i < starMark ? 0xFFFFC107 : 0xFFDDDDDD);
            canvas.drawCircle(r + i * 2 * r, getHeight() / 2f, r * 0.8f, paint);
        }
    }
}
