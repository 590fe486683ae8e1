/*
 * ScrollView that, after the platform handles each scroll change, passes itself with the new and
 * old x and y offsets to an optional listener.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// ScrollView that reports its scroll offsets.
public class VerticalScrollView extends ScrollView {
    public interface OnScrollChangedListener {
        void onScrollChanged(VerticalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollChangedListener listener;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback gets this view typed as VerticalScrollView, so listeners can read its state
        // without casting.
        if (listener != null) listener.onScrollChanged(this, l, t, oldl, oldt);
    }
}
