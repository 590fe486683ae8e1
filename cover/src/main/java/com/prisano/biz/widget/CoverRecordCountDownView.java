/*
 * Shows three dots in a row as a three-second countdown. startCountDown lights every dot, then an
 * Rx interval greys them out one per second from the right. When the sequence ends, fails or is
 * disposed, doFinally hides the view and notifies the listener. mDisposable is the state shared
 * between a run and its doFinally, and whether it still holds the run decides if the end is
 * reported.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prisano.business.R;
import com.prisano.libs.rx.RxTransformers;
import com.prisano.libs.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CoverRecordCountDownView extends LinearLayout {
    private Disposable mDisposable;
    /**
     * Both drawables are ovals: active fills every dot at the start of a run, and inactive marks a
     * dot whose second has passed.
     */
    private GradientDrawable activeDrawable;
    private GradientDrawable inactiveDrawable;
    /**
     * The three dots, index 0 leftmost; a run greys index 2 first and index 0 last.
     */
    private View[] sViews;
    private CountDownListener mCountDownListener;

    public CoverRecordCountDownView(Context context) {
        this(context, null);
    }

    public CoverRecordCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverRecordCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initDrawables();
        initDots();
    }

    private void initDrawables() {
        activeDrawable = new GradientDrawable();
        activeDrawable.setShape(GradientDrawable.OVAL);
        activeDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_F35847));
        inactiveDrawable = new GradientDrawable();
        inactiveDrawable.setShape(GradientDrawable.OVAL);
        inactiveDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_alpha_60));
    }

    private void initDots() {
        sViews = new View[3];
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // One params object is given to all three dots, so changing it later would change all of
        // them. Each dot is itemWidth square with itemWidth margins on both sides, so the row
        // spans 9 × itemWidth (3 dots × (w + 2w)).
        LayoutParams layoutParams = new LayoutParams(itemWidth, itemWidth);
        layoutParams.setMargins(itemWidth, 0, itemWidth, 0);
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;

        for (int i = 0; i < sViews.length; i++) {
            View view = new View(getContext());
            view.setLayoutParams(layoutParams);
            sViews[i] = view;
            addView(view);
        }

    }

    public void startCountDown() {
        // A restart drops the running countdown without reporting it finished, as doFinally then
        // finds no current run.
        Disposable running = mDisposable;
        mDisposable = null;
        if (running != null) {
            running.dispose();
        }
        for (View sView : sViews) {
            sView.setBackground(activeDrawable);
        }
        setVisibility(VISIBLE);
        // emits 3, 2, 1, 0 once a second; each tick below 3 greys out one dot
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(aLong -> 3 - aLong)
                .compose(RxTransformers.transformer())
                .doFinally(() -> {
                    // Completion, error and dispose all reach this block; only a run whose
                    // disposable is still held in mDisposable reports and hides.
                    if (mDisposable == null) {
                        return;
                    }
                    if (mCountDownListener != null) {
                        mCountDownListener.onCountDownFinished();
                    }
                    setVisibility(GONE);
                })
                .subscribe(aLong -> {
                    // Worked run: at 0 s the value 3 leaves all dots lit; at 1 s, 2 greys
                    // sViews[2]; at 2 s, 1 greys sViews[1]; at 3 s, 0 greys sViews[0], and take(4)
                    // then completes, which runs doFinally.
                    if (aLong < 3) {
                        sViews[(int) aLong.longValue()].setBackground(inactiveDrawable);
                    }
                }, throwable -> LogUtils.e("CoverRecordCountDownView-->" + throwable.getMessage()));
    }

    public void cancelCountDown() {
        // mDisposable stays set here, so the disposed run's doFinally still calls
        // onCountDownFinished and hides the view, unlike a restart.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer when the view leaves the window; through cancelCountDown the listener
        // still hears onCountDownFinished.
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    public void setCountDownListener(CountDownListener listener) {
        this.mCountDownListener = listener;
    }

    public interface CountDownListener {
        void onCountDownFinished();
    }
}
