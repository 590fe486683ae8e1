/*
 * Draws a circle plus a ring that fills from the bottom upward on both sides in proportion to
 * progress/maxProgress. The unfilled rest of the ring is drawn in a translucent background colour.
 * onSizeChanged supplies the centre and arc bounds that onDraw uses, and setProgress triggers the
 * redraw.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prisano.business.R;
import com.prisano.libs.util.Logger;

public class RecordVoiceView extends View {
  private int centerX;
  private int centerY;
  /**
   * 前景色画笔
   */
  private Paint foregroundPaint;
  /**
   * 背景色画笔
   */
  private Paint backgroundPaint;
  /**
   * Starting value of 40 out of 100, so the ring shows partly filled before any setProgress call.
   */
  private int progress = 40;
  /**
   * 最大值
   */
  private int maxProgress = 100;
  /**
   * Resolved in a field initializer, which runs after the View constructor, so resources are
   * already available; the same width is used for both paints and the arc inset.
   */
  private int strokeWidth = getResources().getDimensionPixelSize(R.dimen.dp_3);
  private RectF arcBounds;

  public RecordVoiceView(Context context) {
    this(context, null);
  }

  public RecordVoiceView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecordVoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    foregroundPaint = new Paint();
    foregroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_F35847));
    foregroundPaint.setStyle(Paint.Style.STROKE);
    foregroundPaint.setAntiAlias(true);
    foregroundPaint.setStrokeWidth(strokeWidth);
    backgroundPaint = new Paint();
    backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_alpha_40));
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStrokeWidth(strokeWidth);

    arcBounds = new RectF();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The circle's radius is half of centerX, which is a quarter of the view width.
    canvas.drawCircle(centerX, centerY, centerX / 2, foregroundPaint);
    // Each side fills up to 180 degrees: progress 40 of 100 gives temp 36 and finalValue 72.
    float temp = (float) (progress * 1.0 / maxProgress * 90);
    float finalValue = temp * 2;
    Logger.log("value-->" + finalValue);
    // Angle 90 is the bottom and positive sweeps run clockwise; the background arc covers 180 -
    // finalValue from where the foreground arc ends.
    canvas.drawArc(arcBounds, 90, finalValue, false, foregroundPaint);
    canvas.drawArc(arcBounds, 90 + finalValue, 180 - finalValue, false, backgroundPaint);


    // Mirrors the first pair with negative sweeps on the other side, so at progress 40 the two
    // sides together fill 144 of 360 degrees, which is 40%.
    canvas.drawArc(arcBounds, 90, -finalValue, false, foregroundPaint);
    canvas.drawArc(arcBounds, 90 - finalValue, -180 + finalValue, false, backgroundPaint);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    centerX = w / 2;
    centerY = h / 2;
    // The bounds are inset by the stroke width so that the arcs' strokes stay inside the view.
    arcBounds.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
  }

  public void setProgress(int progress) {
    // Only values above maxProgress are clamped; negative values are stored as given.
    this.progress = progress > maxProgress ? maxProgress : progress;
    invalidate();
  }
}
