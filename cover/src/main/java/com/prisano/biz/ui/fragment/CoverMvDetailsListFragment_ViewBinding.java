/*
 * Binds the fragment's RecyclerView field from its inflated view and clears it again on unbind.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverMvDetailsListFragment_ViewBinding implements Unbinder {
  private CoverMvDetailsListFragment target;

  @UiThread
  public CoverMvDetailsListFragment_ViewBinding(CoverMvDetailsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so
    // binding fails early.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMvDetailsListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
