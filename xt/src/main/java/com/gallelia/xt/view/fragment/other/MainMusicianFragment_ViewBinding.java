/*
 * Finds the fragment's web view and progress bar by id in the inflated root and assigns them to
 * its package-visible fields. A missing view, or one of the wrong type, makes the lookup fail.
 * unbind nulls both fields and the target.
 */
package com.gallelia.xt.view.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ScrollWebView;

public class MainMusicianFragment_ViewBinding<T extends MainMusicianFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainMusicianFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.at_web_tbs_view, "field 'mWebView'", ScrollWebView.class);
    target.mNumberBar = Utils.findRequiredViewAsType(source, R.id.at_web_pb, "field 'mNumberBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mNumberBar = null;

    this.target = null;
  }
}
