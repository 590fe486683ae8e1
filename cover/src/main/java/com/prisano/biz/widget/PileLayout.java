/*
 * Measures and places its children in one row, where each child after the first adds two thirds of
 * its width. Layout starts at the left edge and the top.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Lays its children (avatars) in one row, each overlapping the one before by a third.
 */
public class PileLayout extends ViewGroup {
    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
            int w = getChildAt(i).getMeasuredWidth();
            // Integer arithmetic: three 90px avatars measure 90 + 60 + 60 = 210 wide.
            width += i == 0 ? w : w * 2 / 3;
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // resolveSize keeps the summed size within the parent's measure spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The step matches onMeasure, so three 90px avatars sit at 0, 60 and 120, and the last one
        // ends at 210.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int w = getChildAt(i).getMeasuredWidth();
            getChildAt(i).layout(left, 0, left + w, getChildAt(i).getMeasuredHeight());
            left += w * 2 / 3;
        }
    }
}
