/*
 * Draws a bitmap centred in the view and, while started, animates rings around it that grow wider
 * and fade out. onMeasure sizes the view from the bitmap and ring settings, sets maxRadius and
 * staggers the ring offsets. onDraw then advances the offsets each frame and reschedules itself
 * every FRAME_DELAY ms until stop() or detachment clears running. start and stop only toggle
 * running and post a redraw.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prisano.business.R;

public class RecordRippleView extends View {
  /**
   * Milliseconds between animation frames; onDraw reposts a redraw with this delay while running.
   */
  private static final long FRAME_DELAY = 100L;
  private int viewWidth;
  private int viewHeight;
  private Bitmap bitmap;
  private boolean running = false;
  private Paint paint;
  private int ringCount;
  private int ringSpacing;
  private int maxRadius;
  /**
   * Current width of each ring, one per ring; a negative value means that ring has not appeared
   * yet and is skipped.
   */
  private int[] rippleOffsets;

  public RecordRippleView(Context context) {
    this(context, null);
  }

  public RecordRippleView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecordRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * 初始化
   */
  private void init(Context context) {
    ringCount = 3;
    ringSpacing = 5;

    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_cover_left);
    // The drawable must be a BitmapDrawable, otherwise this cast throws; setBitmap keeps the same
    // rule.
    bitmap = ((BitmapDrawable) drawable).getBitmap();

    int color = ContextCompat.getColor(context, R.color.color_9541FF);

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(color);

    rippleOffsets = new int[ringCount];
  }

  /**
   * 绘制波纹
   */
  private void drawRipples(Canvas canvas) {
    for (int rippleOffset : rippleOffsets) {
      if (rippleOffset < 0) {
        continue;
      }

      // The stroke width equals the offset and the radius grows by half of it, so each ring spans
      // from the bitmap edge outward by offset pixels.
      paint.setStrokeWidth(rippleOffset);
      // Alpha falls linearly as the ring widens: with offset 6 and maxRadius 15, 255 - 6*255/15 =
      // 153. This divides by maxRadius, so it relies on onMeasure having set it.
      paint.setAlpha(255 - rippleOffset * 255 / maxRadius);
      canvas.drawCircle(viewWidth / 2, viewHeight / 2, bitmap.getWidth() / 2 + rippleOffset / 2, paint);
    }

    // Every offset advances by 4 each frame, including negative ones still waiting to appear; any
    // offset that passes maxRadius restarts at 0.
    for (int i = 0; i < rippleOffsets.length; i++) {
      rippleOffsets[i] += 4;
      if (rippleOffsets[i] > maxRadius) {
        rippleOffsets[i] = 0;
      }
    }
  }

  private void resetRipples() {
    for (int i = 0; i < rippleOffsets.length; i++) {
      // Unary minus binds before division, so with maxRadius 15 and three rings the offsets become
      // 0, -5 and -10, and the rings start staggered.
      rippleOffsets[i] = -maxRadius / ringCount * i;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stopping here ends the self-posted redraw loop once the view leaves the window.
    stop();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    drawCenteredBitmap(canvas);
    if (running) {
      drawRipples(canvas);
      // Redrawing is scheduled only while running, so after stop() the last frame shows just the
      // bitmap.
      postInvalidateDelayed(FRAME_DELAY);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // With the defaults (3 rings, spacing 5) and a 40 px bitmap, the padding is 15 + 20 = 35,
    // giving a 70 px preferred size before the parent's limits apply.
    int paddingWidth = ringCount * ringSpacing + bitmap.getWidth() / 2;

    int measuredSize = paddingWidth * 2;

    int viewWidth = resolveSize(measuredSize, widthMeasureSpec);
    int viewHeight = resolveSize(measuredSize, heightMeasureSpec);

    setMeasuredDimension(viewWidth, viewHeight);

    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    // The ring space is what is left around the bitmap: 70 px wide minus a 40 px bitmap gives
    // maxRadius 15.
    this.maxRadius = (viewWidth - bitmap.getWidth()) / 2;
    resetRipples();
  }

  public void setBitmap(@DrawableRes int resId) {
    // Only the bitmap is swapped and a redraw is requested; the size and maxRadius keep their
    // values from the last measure.
    stop();
    Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
    bitmap = ((BitmapDrawable) drawable).getBitmap();
    invalidate();
  }

  public void setColor(@ColorRes int colorResId) {
    if (paint != null) {
      paint.setColor(ContextCompat.getColor(getContext(), colorResId));
      invalidate();
    }
  }

  public void stop() {
    if (running) {
      running = false;
      resetRipples();
      postInvalidate();
    }
  }


  private void drawCenteredBitmap(Canvas canvas) {
    int offsetX = (viewWidth - bitmap.getWidth()) / 2;
    int offsetY = (viewHeight - bitmap.getHeight()) / 2;

    canvas.drawBitmap(bitmap, offsetX, offsetY, null);
  }

  public void start() {
    if (!running) {
      running = true;
      postInvalidate();
    }
  }

}
