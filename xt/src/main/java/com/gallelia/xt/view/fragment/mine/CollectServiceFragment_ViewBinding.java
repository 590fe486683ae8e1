/*
 * Looks up my_works_rv in the inflated view and assigns it to the fragment's mRecyclerView,
 * failing if it is absent or of the wrong type. unbind nulls the field once; calling it again
 * throws IllegalStateException.
 */
package com.gallelia.xt.view.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CollectServiceFragment_ViewBinding<T extends CollectServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_works_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
