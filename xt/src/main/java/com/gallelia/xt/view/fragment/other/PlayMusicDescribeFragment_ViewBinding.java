/*
 * Finds the description TextView by id in the inflated root and assigns it to the fragment's
 * tvDesc field, failing if it is absent or not a TextView. unbind clears the field and the target.
 */
package com.gallelia.xt.view.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class PlayMusicDescribeFragment_ViewBinding<T extends PlayMusicDescribeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlayMusicDescribeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.fm_play_describe_tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDesc = null;

    this.target = null;
  }
}
