package com.gallelia.xt.music.lrc;

// Stands in for xt's missing LrcView, with the members its callers use.
public class LrcView extends android.view.View {
    public LrcView(android.content.Context context) {
        super(context);
    }

    public LrcView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
