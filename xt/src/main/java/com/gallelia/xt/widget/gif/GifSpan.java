/*
 * Inline text span that reserves a square slot of 1.2 times the paint's text size and draws the
 * decoder's current frame scaled into it, with the frame's bottom on the line's bottom.
 */
package com.gallelia.xt.widget.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

// Text span that draws an animated GIF's current frame at the text size.
public class GifSpan extends ReplacementSpan {
    private final GifFrameDecoder decoder;

    public GifSpan(GifFrameDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is returned and fm is left unchanged, so the line height still comes from
        // the surrounding text; for example, 20 px text gives a 24 px slot.
        return (int) (paint.getTextSize() * 1.2f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Bitmap frame = decoder.getFrame();
        // Uses the same formula as getSize, so the bitmap fills exactly the width reserved for it.
        int size = (int) (paint.getTextSize() * 1.2f);
        // A null source rect scales the whole frame into the destination square.
        canvas.drawBitmap(frame, null, new Rect((int) x, bottom - size, (int) x + size, bottom), paint);
    }
}
