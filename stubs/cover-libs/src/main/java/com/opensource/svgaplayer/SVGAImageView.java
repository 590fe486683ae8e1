// Stand-in for SVGAPlayer 2.x SVGAImageView: keeps the animating state, plays one loop of the entity's length and reports it to the callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private boolean isAnimating;
    private SVGACallback callback;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            stopAnimation();
            if (callback != null) callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Unlike the library, which repeats per its loop setting and calls onStep and onRepeat, this
     * runs one pass and then calls only onFinished.
     */
    public void startAnimation() {
        removeCallbacks(finish);
        long duration = 1000;
        if (getDrawable() instanceof SVGADrawable) {
            SVGAVideoEntity entity = ((SVGADrawable) getDrawable()).getVideoItem();
            duration = entity.getFrames() * 1000L / Math.max(1, entity.getFPS());
        }
        isAnimating = true;
        postDelayed(finish, duration);
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        isAnimating = false;
        setImageDrawable(null);
    }
}
