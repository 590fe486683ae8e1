/*
 * Each addHeart call adds a new red heart at the bottom centre and animates its rise and fade
 * together over 1500 ms. When the animation ends, the heart is removed from the layout. Hearts
 * from repeated calls overlap because each has its own animator. showFavorAnimation and
 * playFavorAnimation both just call addHeart.
 */
package com.gallelia.xt.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

// "Like" animation layer: each call floats a heart up and fades it out.
public class PeriscopeLayout extends RelativeLayout {
    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(Color.RED);
        heart.setTextSize(24);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        heart.setGravity(Gravity.CENTER);
        addView(heart, lp);
        AnimatorSet set = new AnimatorSet();
        // The rise distance is the layout's height at call time. Before layout the height is 0, so
        // the heart fades without moving.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -getHeight()),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(1500);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Removing the heart at the end keeps finished hearts from piling up as child
                // views.
                removeView(heart);
            }
        });
        set.start();
    }

    public void showFavorAnimation() {
        addHeart();
    }

    public void playFavorAnimation() {
        addHeart();
    }
}
