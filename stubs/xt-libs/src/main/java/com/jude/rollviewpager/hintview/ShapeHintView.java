// Stand-in for RollViewPager 1.4 hintview.ShapeHintView: a row of dots, the current one drawn with the focus drawable.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

public abstract class ShapeHintView extends LinearLayout implements HintView {
    private ImageView[] mDots;
    private Drawable dotFocus;
    private Drawable dotNormal;
    private int lastPosition = 0;

    public ShapeHintView(Context context) {
        super(context);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract Drawable makeNormalDrawable();

    public abstract Drawable makeFocusDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        lastPosition = 0;
        setOrientation(HORIZONTAL);
        setGravity(gravity == 0 ? Gravity.START | Gravity.CENTER_VERTICAL
                : gravity == 2 ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        if (length == 0) return;
        mDots = new ImageView[length];
        dotFocus = makeFocusDrawable();
        dotNormal = makeNormalDrawable();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            mDots[i] = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mDots[i].setLayoutParams(lp);
            mDots[i].setImageDrawable(i == 0 ? dotFocus : dotNormal);
            addView(mDots[i]);
        }
    }

    @Override
    public void setCurrent(int current) {
        if (mDots == null || current < 0 || current > mDots.length - 1) return;
        mDots[lastPosition].setImageDrawable(dotNormal);
        mDots[current].setImageDrawable(dotFocus);
        lastPosition = current;
    }
}
