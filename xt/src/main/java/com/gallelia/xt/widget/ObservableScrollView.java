/*
 * A ScrollView that passes every scroll change on to one registered listener, along with itself as
 * the source.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// ScrollView that reports its scroll offsets.
public class ObservableScrollView extends ScrollView {
    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    /**
     * One listener at a time: the setter replaces it, and null stops the reports.
     */
    private OnScrollChangedListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView handles the scroll first. The listener then gets the new offsets (l, t)
        // and the previous ones (oldl, oldt), in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScrollChanged(this, l, t, oldl, oldt);
    }
}
