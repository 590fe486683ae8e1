package com.gallelia.xt.widget;

// Stands in for xt's missing PlayerSeekBar, with the members its callers use.
public class PlayerSeekBar extends android.widget.SeekBar {
    public PlayerSeekBar(android.content.Context context) {
        super(context);
    }

    public PlayerSeekBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
