/*
 * Assigns the fragment's plain-text view and its scroll container from the inflated layout; unbind
 * clears both fields and throws if called twice. The LrcView is not bound here, because the
 * fragment finds it in its activity.
 */
package com.gallelia.xt.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gallelia.xt.R;

public class LrcFragment_ViewBinding<T extends LrcFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LrcFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.txtContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtview_content, "field 'txtContent'", TextView.class);
    target.txtView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtview, "field 'txtView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtContent = null;
    target.txtView = null;

    this.target = null;
  }
}
