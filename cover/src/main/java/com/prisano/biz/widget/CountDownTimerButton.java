/*
 * Replaces its own text with the seconds left for 60 s while disabled. Then it puts back the text
 * saved at start() and re-enables itself.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" button: start() disables it and counts 60 s down, then restores its text.
 */
public class CountDownTimerButton extends AppCompatTextView {
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownTimerButton(Context context) {
        this(context, null);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (timer != null) {
            // A running countdown is stopped so that two timers never write the text at once.
            timer.cancel();
        }
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 42500 ms left shows "42s".
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(normalText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks from updating a view that is no longer on screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
