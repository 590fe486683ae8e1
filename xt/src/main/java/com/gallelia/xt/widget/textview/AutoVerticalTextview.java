/*
 * Rotates a list of notices through a TextSwitcher one line at a time, sliding each new line in
 * vertically. A Handler drives the loop. Each NEXT message advances currentIndex, shows that
 * item's advName (or its title when advName is empty) and schedules the next NEXT after stillTime.
 * A STOP message removes the pending NEXT. Detaching from the window clears all queued messages,
 * and reattaching restarts the loop if auto scrolling is still on. Taps on the shown line report
 * the current item's position to an OnItemClickListener.
 */
package com.gallelia.xt.widget.textview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallelia.xt.R;
import com.gallelia.xt.entity.cooper.CooperNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class AutoVerticalTextview  extends TextSwitcher implements ViewSwitcher.ViewFactory{
    private Context context;
    private float textSize = 13;
    /**
     * Milliseconds each line stays before the next NEXT; also the delay before the loop resumes
     * after the view is reattached.
     */
    private long stillTime = 3000;// 文字停留时长
    /**
     * -1 means nothing has been shown yet; each NEXT adds one, and every read takes it modulo the
     * list size.
     */
    private int currentIndex = -1;
    // 当前显示文字的下标
    private List<CooperNoticeBean> textList;
    private OnItemClickListener onItemClickListener;
    private boolean autoScrolling;

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context and the list are set before setupAnimations because setFactory calls makeView at
        // once, and makeView reads context.
        this.context = context;
        textList = new ArrayList<>();
        setupAnimations();
    }

    public AutoVerticalTextview(Context context) {
        this(context, null);
        this.context = context;
    }

    private void setupAnimations() {
        setFactory(this);
        final FlipAnimation inAnimation = createFlipAnimation(true, true);
        final FlipAnimation outAnimation = createFlipAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * inFlag chooses the entering or leaving motion; each lasts 500 ms, speeds up as it goes and
     * keeps no transform after it ends.
     */
    private FlipAnimation createFlipAnimation(boolean inFlag, boolean directionUp) {
        final FlipAnimation flip = new FlipAnimation(inFlag, directionUp);
        flip.setDuration(500);
        flip.setFillAfter(false);
        flip.setInterpolator(new AccelerateInterpolator());
        return flip;
    }

    /**
     * 文字停留时长
     *
     * @param stillTime
     */
    public void setTextStillTime(long stillTime) {
        this.stillTime = stillTime;
    }

    /**
     * 设置文字集合
     *
     * @param textList
     */
    public void setTextList(List<CooperNoticeBean> textList) {
        this.textList.clear();
        // The items are copied into this view's own list, so later changes to the caller's list
        // don't alter the rotation.
        this.textList.addAll(textList);
        // Resetting to -1 makes the next NEXT show item 0; the text on screen stays until that
        // NEXT arrives.
        currentIndex = -1;
    }

    /**
     * 开启动画
     */
    public void startAutoScroll() {
        autoScrolling = true;
        // Sent with no delay, so the first line shows at once and later lines follow every
        // stillTime.
        handler.sendEmptyMessage(HANDLER_WHAT_NEXT);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        // The pending NEXT is removed only when this STOP message is handled.
        handler.sendEmptyMessage(HANDLER_WHAT_STOP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed any queued NEXT, so the loop restarts here after a full stillTime; the
        // hasMessages check avoids starting a second chain.
        if (autoScrolling && !handler.hasMessages(HANDLER_WHAT_NEXT)) {
            handler.sendEmptyMessageDelayed(HANDLER_WHAT_NEXT, stillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops queued NEXT and STOP messages so nothing changes while off screen; autoScrolling
        // is left as it is, so reattaching can resume.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // 定时切换显示的文字
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_WHAT_NEXT:
                    if (textList.size() > 0) {
                        // With 3 items, the first NEXT moves -1 to 0 and shows item 0; the fifth
                        // moves 3 to 4 and shows item 4 % 3 = 1.
                        currentIndex++;
                        String advName = textList.get(currentIndex % textList.size()).getAdvName();
                        String text = TextUtils.isEmpty(advName) ? textList.get(currentIndex % textList.size()).getTitle() : advName;
                        setText(text);
                    }
                    // Rescheduled even when the list is empty, so items supplied later through
                    // setTextList start showing without another start call.
                    handler.sendEmptyMessageDelayed(HANDLER_WHAT_NEXT, stillTime);
                    break;
                case HANDLER_WHAT_STOP:
                    handler.removeMessages(HANDLER_WHAT_NEXT);// 移除定时滚动效果
                    break;
            }
        };
    };

    private static final int HANDLER_WHAT_NEXT=0;//滚动下一个
    private static final int HANDLER_WHAT_STOP=1;//停止滚动

    /**
     * 设置TextView的属性及样式
     */
    @Override
    public View makeView() {
        // ViewSwitcher calls this for each of its two children when setFactory runs, so every
        // setText lands on one of these.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setTextColor(ContextCompat.getColor(context, R.color.font_black_normal));
        textView.setTextSize(textSize);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While currentIndex is still -1 nothing has been shown, so taps are ignored.
                if (null != onItemClickListener && textList.size() > 0 && currentIndex != -1) {
                    onItemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
        return textView;
    }

    private class FlipAnimation extends Animation {
        private final boolean mIn;

        private final boolean mUp;

        private Camera mCamera;

        private float mHeight;

        private float mWidth;

        private FlipAnimation(boolean in, boolean up) {
            mIn = in;
            mUp = up;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Uses the switcher's own size, not the child size passed in.
            mHeight = AutoVerticalTextview.this.getHeight();
            mWidth = AutoVerticalTextview.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float height = mHeight;
            final float width = mWidth;
            final float centerX = width;
            final float centerY = height;

            final Camera camera = mCamera;
            final int dir = mUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            if (mIn) {
                // The incoming line starts one full height away (-height * dir) and reaches 0; the
                // outgoing line moves from 0 to +height * dir. With height 40 and time 0.25 they
                // sit at -30 * dir and +10 * dir, so both move the same way.
                camera.translate(0.0f, dir * height * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, dir * height * interpolatedTime, 0.0f);
            }
            camera.getMatrix(matrix);
            // save and restore around the translate keep each frame's offset from building up in
            // the shared Camera.
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
