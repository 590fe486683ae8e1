/*
 * WebView that, after the platform handles each scroll change, hands itself and the new and
 * previous offsets to an optional listener.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// WebView that reports its scroll offsets.
public class ScrollWebView extends WebView {
    public interface ScrollListener {
        void onScrollChanged(WebView view, int l, int t, int oldl, int oldt);
    }

    private ScrollListener listener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; with none set, only the platform behaviour runs.
        if (listener != null) listener.onScrollChanged(this, l, t, oldl, oldt);
    }
}
