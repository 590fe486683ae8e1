/*
 * Draws a horizontal seek bar whose pill-shaped thumb shows either a time label or, while loading,
 * a spinning icon. Progress changes in two ways: drags update it through updateProgress and notify
 * the listener, while setProgressAndText sets it from outside without any callback. onDraw places
 * the filled track and the thumb from progress, maxProgress and the size stored in onSizeChanged.
 * It keeps redrawing itself while loading is true.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prisano.business.R;

import java.math.BigDecimal;

public class TimeSeekBar extends View {

  private static final int DEFAULT_MAX_PROGRESS = 100;
  private String text;

  /**
   * onProgressChanged fires on each drag step that changes the value; onStopTrackingTouch fires on
   * release with the current progress.
   */
  public interface OnProgressChangeListener {
    void onStopTrackingTouch(int progress);

    void onProgressChanged(int progress);
  }

  private int barWidth;
  private int barHeight;
  //进度
  private int progress;

  private Paint thumbPaint;
  private Paint progressPaint;
  private Paint textPaint;
  private RectF thumbRect;
  private Rect progressRect;

  private int trackHeight = getResources().getDimensionPixelSize(R.dimen.dp_3);
  private int thumbWidth = getResources().getDimensionPixelSize(R.dimen.dp_45);
  private int thumbHeight = getResources().getDimensionPixelSize(R.dimen.dp_18);
  private int maxProgress = DEFAULT_MAX_PROGRESS;
  private OnProgressChangeListener listener;
  //加载图片
  private Bitmap loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_play_loading);
  //是否处于加载状态
  private boolean loading = true;
  //播放图标旋转角度
  private int rotation = 0;
  /**
   * Reused across frames and reset before each rotation, so each frame avoids a new allocation.
   */
  private Matrix matrix = new Matrix();

  public TimeSeekBar(Context context) {
    this(context, null);
  }

  public TimeSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TimeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    text = "00.00";
    int color = ContextCompat.getColor(context, R.color.color_FF2140);
    //底色画笔
    progressPaint = new Paint();
    progressPaint.setColor(color);
    progressPaint.setStyle(Paint.Style.FILL);
    progressPaint.setAntiAlias(true);
    // SRC_ATOP draws the track only where the destination already has pixels.
    progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    //按钮画笔
    thumbPaint = new Paint();
    thumbPaint.setColor(color);
    thumbPaint.setStyle(Paint.Style.FILL);
    thumbPaint.setAntiAlias(true);

    //文字画笔
    textPaint = new Paint();
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setColor(Color.WHITE);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.dp_10));
    textPaint.setAntiAlias(true);

    thumbRect = new RectF();
    progressRect = new Rect();
  }

  private void updateProgress(float x) {
    // Maps touch x to progress, rounded half up: x 150 on a 300 px bar with max 100 gives 50. x
    // past barWidth and negative x are clamped below.
    double d = x / barWidth * maxProgress;
    // BigDecimal rounds half up, so 49.5 becomes 50 rather than truncating to 49.
    int progress = new BigDecimal(d).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    progress = progress > maxProgress ? maxProgress : progress;
    progress = progress < 0 ? 0 : progress;
    // The listener and the redraw fire only when the rounded value actually changes, so small
    // moves within one step stay silent.
    if (progress != this.progress) {
      this.progress = progress;
      if (listener != null) {

        listener.onProgressChanged(this.progress);
      }
      invalidate();
    }

  }

  public int getMaxProgress() {
    return maxProgress;
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    // The thumb's left edge travels over barWidth minus thumbWidth, so the thumb stays inside the
    // bar: on a 300 px bar with a 45 px thumb, progress 50 of 100 gives 127.
    int right = (int) (progress * 1.0 / maxProgress * (barWidth - thumbWidth));
    progressRect.set(0, getHeight() / 2 - trackHeight / 2, right, getHeight() / 2 + trackHeight / 2);
    canvas.drawRect(progressRect, progressPaint);
    int halfThumbHeight = thumbHeight / 2;

    thumbRect.left = right;
    thumbRect.top = barHeight / 2 - halfThumbHeight;
    thumbRect.right = right + thumbWidth;
    thumbRect.bottom = barHeight / 2 + halfThumbHeight;

    canvas.drawRoundRect(thumbRect, halfThumbHeight, halfThumbHeight, thumbPaint);

    if (loading) {
      canvas.save();
      rotation += 3;
      // Java's % takes the sign of the dividend, so for the positive rotation this keeps it
      // between 0 and 359 just as % 360 would.
      rotation %= -360;
      //获取在中间的图标的位置
      float left = thumbRect.left + (thumbWidth - loadingBitmap.getWidth()) / 2;
      float top = thumbRect.top + (thumbRect.height() - loadingBitmap.getHeight()) / 2 + (loadingBitmap.getHeight());
      matrix.reset();
      //实现旋转
      matrix.postRotate(rotation, loadingBitmap.getWidth() / 2, loadingBitmap.getHeight() / 2);
      canvas.translate(left, top / 2);
      canvas.drawBitmap(loadingBitmap, matrix, null);
      canvas.restore();
      // Invalidating from onDraw keeps the spinner turning 3 degrees per frame for as long as
      // loading stays true.
      invalidate();
    } else {
      Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
      //基线 计算公式 top参数表示基线,相对坐标点向上(负)或向下(正)的距离
      int baseline = (int) ((thumbRect.bottom + thumbRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
      canvas.drawText(text, thumbRect.centerX(), baseline, textPaint);
    }

  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    barWidth = w;
    barHeight = h;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float eventX = event.getX();
    float eventY = event.getY();
    // Stops scrolling parents from intercepting the gesture, so a drag moves the thumb instead of
    // scrolling.
    getParent().requestDisallowInterceptTouchEvent(true);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        float innerExtra = 100;
        // A press counts only within 100 px of the thumb; returning false here means the later
        // MOVE and UP events of that gesture are not delivered.
        return eventX > thumbRect.left - innerExtra && eventX < thumbRect.right + innerExtra && eventY > thumbRect.top - innerExtra && eventY < thumbRect.bottom + innerExtra;
      case MotionEvent.ACTION_MOVE:
        // Progress jumps to the finger's x position rather than moving relative to where the press
        // started.
        updateProgress(eventX);
        return true;
      case MotionEvent.ACTION_UP:
        if (listener != null) {
          listener.onStopTrackingTouch(progress);
        }
        return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * Turning loading off does not request a redraw; the text appears on the next invalidate, such
   * as one from setText.
   */
  public void setLoading(boolean loading) {
    if (loading) {
      this.loading = true;
      invalidate();
    } else {
      this.loading = false;
    }
  }

  /**
   * 设置进度改变的监听
   */
  public void setOnProgressChangeListener(OnProgressChangeListener listener) {
    this.listener = listener;
  }

  /**
   * 设置文字
   *
   * @param text 要绘制的文字
   */
  public void setText(String text) {
    this.text = text;
    invalidate();
  }

  /**
   * 设置进度与文字
   *
   * @param progress 进度
   * @param text     要绘制的文字
   */
  public void setProgressAndText(int progress, String text) {
    // The value is neither clamped nor reported to the listener, unlike drag updates.
    this.progress = progress;
    this.text = text;
    invalidate();
  }
}
