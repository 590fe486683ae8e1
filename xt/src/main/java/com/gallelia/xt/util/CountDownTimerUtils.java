/*
 * Shows a 60-second countdown on a TextView. Each tick disables the view and prints the whole
 * seconds left, and the finish callback restores a retry label and enables the view again.
 */
package com.gallelia.xt.util;

import android.os.CountDownTimer;
import android.widget.TextView;

// SMS-code button countdown (60 s, button disabled meanwhile).
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;

    public CountDownTimerUtils(TextView textView) {
        // The total is 60000 ms, ticking every 1000 ms. Nothing runs until the caller calls the
        // inherited start().
        super(60000, 1000);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        // Integer division truncates, so 59400 ms left shows as 59s.
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
