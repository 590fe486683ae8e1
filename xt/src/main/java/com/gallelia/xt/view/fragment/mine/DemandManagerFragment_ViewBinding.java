/*
 * Binds the RecyclerView with id fm_demand_manager_rv into a DemandManagerFragment's mRecyclerView
 * on construction, failing if the view is missing, and clears that field on unbind.
 */
package com.gallelia.xt.view.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class DemandManagerFragment_ViewBinding<T extends DemandManagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DemandManagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_demand_manager_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
