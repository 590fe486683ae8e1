package com.gallelia.xt.widget;

// Stands in for xt's missing ScrollWebView, with the members its callers use.
public class ScrollWebView extends android.webkit.WebView {
    public ScrollWebView(android.content.Context context) {
        super(context);
    }

    public ScrollWebView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
