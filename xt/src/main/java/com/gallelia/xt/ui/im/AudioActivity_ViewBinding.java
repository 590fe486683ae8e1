/*
 * Wires AudioActivity's RecyclerView field to the inflated view by id, failing if the view is
 * missing or of the wrong type. unbind clears the field and the target, and throws if it is called
 * a second time.
 */
package com.gallelia.xt.ui.im;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class AudioActivity_ViewBinding<T extends AudioActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AudioActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_audio_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
