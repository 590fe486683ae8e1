/*
 * Connects the order list fragment to its RecyclerView. The constructor finds fm_order_sign_all_rv
 * in source and assigns it to mRecyclerView, failing if that view is absent or is not a
 * RecyclerView. unbind clears the field and the target, and a second call throws.
 */
package com.gallelia.xt.view.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ServiceDemandAllFragment_ViewBinding<T extends ServiceDemandAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceDemandAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_order_sign_all_rv, "field 'mRecyclerView'", RecyclerView.class);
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
