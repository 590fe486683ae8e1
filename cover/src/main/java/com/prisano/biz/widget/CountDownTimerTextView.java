/*
 * Disables itself and shows the seconds left, ticking once a second for 60 s. Then it sets a fixed
 * retry label and becomes clickable again.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The send-code button: counts 60 s down after a code was sent, then allows a new one. */
public class CountDownTimerTextView extends AppCompatTextView {
    private CountDownTimer timer;

    public CountDownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        setEnabled(false);
        timer = new CountDownTimer(60_000L, 1_000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 9999 ms left shows "9s".
                setText(millisUntilFinished / 1000L + "s");
            }

            @Override
            public void onFinish() {
                setText("重新获取");
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Cancelling stops the callbacks once the view is off screen, including the final text
            // change.
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
