/*
 * Assigns the fragment's LrcView, plain-text view and scroll container from the view passed to
 * ButterKnife.bind in onCreateView; unbind sets all three back to null. Each lookup throws if the
 * id is missing or the view has another type. Calling unbind a second time throws as well.
 */
package com.gallelia.xt.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gallelia.xt.R;
import com.gallelia.xt.music.lrc.LrcView;

public class LrcNewFragment_ViewBinding<T extends LrcNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LrcNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLrcView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lrcview, "field 'mLrcView'", LrcView.class);
    target.txtContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtview_content, "field 'txtContent'", TextView.class);
    target.txtView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtview, "field 'txtView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLrcView = null;
    target.txtContent = null;
    target.txtView = null;

    this.target = null;
  }
}
