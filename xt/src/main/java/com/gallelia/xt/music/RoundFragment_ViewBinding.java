/*
 * Looks up the album_cover image view into RoundFragment.ivCover and clears that field on unbind.
 * A missing or mistyped view throws IllegalStateException, and so does a second unbind.
 */
package com.gallelia.xt.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class RoundFragment_ViewBinding<T extends RoundFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RoundFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.album_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
