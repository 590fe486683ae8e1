/*
 * Stores WebActivity's three views, found under a root view, in its fields, and nulls those fields
 * again on unbind. The one-argument constructor searches the whole window, and unbind succeeds
 * only once per binding.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

/**
 * Binds WebActivity's web view, progress bar and title bar; no listeners are attached.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no root given, the decor view is used, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the constructor
    // throw, and any field assigned before that point stays set.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.at_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.at_web_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    // After unbind, the activity's view fields read as null.
    target.mWebView = null;
    target.mProgressBar = null;
    target.mTitleBar = null;
  }
}
