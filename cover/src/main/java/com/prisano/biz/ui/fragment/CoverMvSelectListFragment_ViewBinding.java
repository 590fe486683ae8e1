/*
 * Connects CoverMvSelectListFragment to its inflated layout: the constructor finds
 * layout_list_view_rv and assigns it to the fragment's list field, and unbind sets that field back
 * to null and drops the fragment reference.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

/**
 * Binds mRecyclerView from the inflated view. unbind clears it and works once; a second call
 * throws IllegalStateException.
 */
public class CoverMvSelectListFragment_ViewBinding implements Unbinder {
  private CoverMvSelectListFragment target;

  @UiThread
  public CoverMvSelectListFragment_ViewBinding(CoverMvSelectListFragment target, View source) {
    this.target = target;

    // The lookup is required, so binding fails if the layout lacks this id or holds another view
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMvSelectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
