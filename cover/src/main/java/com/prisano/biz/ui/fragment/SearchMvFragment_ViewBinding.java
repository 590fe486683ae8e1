/*
 * Binds the fragment's recycler from the inflated root by id and type and nulls it on unbind; a
 * second unbind throws because target is already cleared.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class SearchMvFragment_ViewBinding implements Unbinder {
  private SearchMvFragment target;

  @UiThread
  public SearchMvFragment_ViewBinding(SearchMvFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view isn't a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
