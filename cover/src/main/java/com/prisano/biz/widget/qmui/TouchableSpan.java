/*
 * Colours its span text by a pressed flag and turns the underline off; clicks go to the subclass's
 * onSpanClick.
 */
package com.prisano.biz.widget.qmui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable text span in its own colours, pressed or not; clicks go to onSpanClick.
 */
public abstract class TouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private boolean pressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
    }

    public abstract void onSpanClick(View widget);

    public void setPressed(boolean pressed) {
        // Only stores the flag; the colour changes the next time the text is drawn.
        this.pressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default link colour and underline on every draw.
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.setUnderlineText(false);
    }
}
