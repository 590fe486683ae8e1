/*
 * Banner indicator for rollviewpager. initView creates one dot per page, and setCurrent repaints
 * all dots: opaque white for the current page, translucent white for the others.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

// Banner indicator: one dot per page, the current one white.
public class PointHintView extends LinearLayout implements HintView {
    public PointHintView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public PointHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(int length, int gravity) {
        // Old dots are cleared first, so re-initialising with a different page count does not add
        // to them.
        removeAllViews();
        // Dots are 6dp squares with half that as left and right margins. At density 2 that is 12
        // px dots with 6 px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        // The first page is marked as current right after the dots are built.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Each dot gets a new oval drawable on every call; a current index outside the dot range
        // leaves all dots translucent.
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // 0x88FFFFFF is white with alpha 0x88, about 53% opacity.
            d.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            getChildAt(i).setBackground(d);
        }
    }
}
