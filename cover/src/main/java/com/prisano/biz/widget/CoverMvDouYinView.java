/*
 * Animates one icon along a curved path across the view in a repeating 3-second cycle, fading it
 * in and out while it grows. The styled attribute dou_yin_res chooses the drawable, which is
 * decoded once in the constructor. The ValueAnimator updates progress and alpha and invalidates;
 * onDraw then samples the path at progress and draws a scaled copy of the icon there. The path is
 * rebuilt on every measure and size change, and the animator runs only while the view is attached.
 */
package com.prisano.biz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.prisano.business.R;

/**
 * 封面mv douyin动画View
 *
 */
public class CoverMvDouYinView extends View {

  private Paint paint;
  private Bitmap bitmap;
  private ValueAnimator animator;
  /**
   * Fraction from 0 to 1 of the way along the path, which also sets the icon size.
   */
  private float progress;
  private PathMeasure pathMeasure;
  private float pathLength;
  /**
   * Output buffers for PathMeasure.getPosTan, holding x,y and the tangent.
   */
  private float[] pos;
  private float[] tan;
  @DrawableRes private int iconRes;

  public CoverMvDouYinView(Context context) {
    this(context, null);
  }

  public CoverMvDouYinView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CoverMvDouYinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoverMvDouYinView);
    iconRes = ta.getResourceId(R.styleable.CoverMvDouYinView_dou_yin_res,
        R.drawable.icon_cover_mv_music_symbol2);
    ta.recycle();

    initDrawing();
  }

  private void initDrawing() {
    bitmap = BitmapFactory.decodeResource(getResources(), iconRes);

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.RED);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(3);

    // The animator runs from 0 to 2 so one value drives both effects. progress = value/2 sweeps
    // 0→1 over the whole cycle, while alpha rises 0→1 in the first half and falls back in the
    // second. At value 1.5, progress is 0.75 and alpha is 0.5.
    animator = ValueAnimator.ofFloat(0, 2);
    animator.setDuration(3000);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(animation -> {
      final float animatedValue = (float) animation.getAnimatedValue();

      progress = animatedValue / 2;

      if (animatedValue > 1) {
        setAlpha(Math.abs(animatedValue - 2));
      } else {
        setAlpha(animatedValue);
      }

      invalidate();
    });
  }

  private void initPath() {
    pos = new float[2];
    tan = new float[2];

    Path path = new Path();

    // The path starts at the right edge, width/6 above the bottom, bends toward the bottom-left
    // control point and ends at the top a quarter of the width in; a 300×300 view runs from
    // (300,250) to (75,0).
    int diff = getWidth() / 6;

    path.moveTo(getWidth(), getHeight() - diff);
    path.quadTo(0, getHeight(), getWidth() / 4, 0);

    pathMeasure = new PathMeasure(path, false);
    pathLength = pathMeasure.getLength();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The infinite animator starts on attach and is cancelled on detach, so it only invalidates
    // while the view is in a window.
    if (animator != null) {
      animator.start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (animator != null) {
      animator.cancel();
    }

    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // This needs pathMeasure from initPath, which onMeasure has run before the first draw.
    pathMeasure.getPosTan(pathLength * progress, pos, tan);
    // The icon side is width/5 × progress + 4 px, with width/5 divided as an integer first: a 300
    // px view at progress 0.5 gives 60×0.5+4 = 34 px. The +4 keeps the size above the 0 that
    // createScaledBitmap rejects. The icon's top-left corner sits on the path point.
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (getWidth() / 5 * progress) + 4,
        (int) (getWidth() / 5 * progress) + 4, true);

    canvas.drawBitmap(scaledBitmap, pos[0], pos[1], paint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));

    // getWidth and getHeight still hold the previous layout here (0 on the first pass), so
    // onSizeChanged rebuilds the path with the real size.
    initPath();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    initPath();
  }

  private int measureWidth(int measureSpec) {
    int size = MeasureSpec.getSize(measureSpec);
    int mode = MeasureSpec.getMode(measureSpec);

    // EXACTLY takes the given size, AT_MOST the suggested minimum from background or minWidth, and
    // UNSPECIFIED falls through to the spec size.
    if (mode == MeasureSpec.EXACTLY) {
      return size;
    } else if (mode == MeasureSpec.AT_MOST) {
      return getSuggestedMinimumWidth();
    }

    return size;
  }

  private int measureHeight(int measureSpec) {
    int size = MeasureSpec.getSize(measureSpec);
    int mode = MeasureSpec.getMode(measureSpec);

    // This applies the same three-way rule as measureWidth, using the suggested minimum height.
    if (mode == MeasureSpec.EXACTLY) {
      return size;
    } else if (mode == MeasureSpec.AT_MOST) {
      return getSuggestedMinimumHeight();
    }

    return size;
  }
}
