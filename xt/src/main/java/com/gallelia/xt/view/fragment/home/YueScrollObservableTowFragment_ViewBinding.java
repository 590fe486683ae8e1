/*
 * Wires the fragment's RecyclerView field to the inflated layout and clears it again: the
 * constructor assigns it and unbind nulls it.
 */
package com.gallelia.xt.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class YueScrollObservableTowFragment_ViewBinding<T extends YueScrollObservableTowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YueScrollObservableTowFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the view is missing or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
