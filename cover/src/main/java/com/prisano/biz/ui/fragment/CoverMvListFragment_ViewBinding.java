/*
 * Binds the list fragment's RecyclerView field from its inflated view and clears it again on
 * unbind.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverMvListFragment_ViewBinding implements Unbinder {
  private CoverMvListFragment target;

  @UiThread
  public CoverMvListFragment_ViewBinding(CoverMvListFragment target, View source) {
    this.target = target;

    // Throws at binding time if layout_list_view_rv is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMvListFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
