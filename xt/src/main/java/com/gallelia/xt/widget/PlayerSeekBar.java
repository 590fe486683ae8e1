package com.gallelia.xt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

// Player seek bar that shows a loading state (indeterminate) while a track buffers.
public class PlayerSeekBar extends SeekBar {
    private boolean loading;

    public PlayerSeekBar(Context context) {
        super(context);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        setEnabled(!loading);
    }

    public boolean isLoading() {
        return loading;
    }
}
