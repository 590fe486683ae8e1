/*
 * Finds the RecyclerView with id layout_list_view in source and stores it in the fragment's
 * mRecyclerView, throwing IllegalStateException if it is missing or not a RecyclerView. unbind
 * nulls that field and may run only once.
 */
package com.gallelia.xt.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class YueScrollObservableOneFragment_ViewBinding<T extends YueScrollObservableOneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YueScrollObservableOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
