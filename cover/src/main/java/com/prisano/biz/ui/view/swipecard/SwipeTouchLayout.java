/*
 * Adds no behaviour to FrameLayout. The one- and two-argument constructors chain to the
 * three-argument one with null attributes and default style 0, so every construction path ends in
 * the same constructor.
 */
package com.prisano.biz.ui.view.swipecard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card container that its swipe stack (CardLayoutManager) moves by touch.
 */
public class SwipeTouchLayout extends FrameLayout {
    public SwipeTouchLayout(Context context) {
        this(context, null);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
