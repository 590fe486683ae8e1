/*
 * FrameLayout that hosts one platform WebView, created in the constructor, and loads a local file
 * into it by its file URL.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;

// Tencent X5 file preview view: shows the file in a WebView.
public class X5PreviewFileView extends FrameLayout {
    private final WebView webView;

    public X5PreviewFileView(Context context) {
        this(context, null);
    }

    public X5PreviewFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView);
    }

    public void displayFile(File file) {
        webView.loadUrl("file://" + file.getAbsolutePath());
    }
}
