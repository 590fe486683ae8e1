package com.gallelia.xt.widget;

import android.animation.TypeEvaluator;

// Float evaluator that overshoots the end value and settles back (factor sets the overshoot).
public class OvershootEvaluator implements TypeEvaluator<Number> {
    private float tension = 2f;

    public void setFactor(int factor) {
        tension = factor / 100f;
    }

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        float t = fraction - 1.0f;
        float f = t * t * ((tension + 1) * t + tension) + 1.0f;
        float start = startValue.floatValue();
        return start + f * (endValue.floatValue() - start);
    }
}
