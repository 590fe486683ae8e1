/*
 * Butter Knife view binding for WebActivity: the constructor finds the web view and progress bar
 * in source and assigns them to the target's fields, and unbind clears those fields again.
 */
package com.gallelia.xt.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WebActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.at_web_tbs_view, "field 'mWebView'", WebView.class);
        target.mNumberBar = Utils.findRequiredViewAsType(source, R.id.at_web_pb, "field 'mNumberBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target is nulled at the end of unbind, so a second call fails here instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.mNumberBar = null;
        this.target = null;
    }
}
