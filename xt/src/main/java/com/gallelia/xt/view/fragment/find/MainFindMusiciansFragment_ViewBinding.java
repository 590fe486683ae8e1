/*
 * Binds the list view from the inflated layout onto MainFindMusiciansFragment's mRecyclerView and
 * keeps the target for unbind. Unbinding nulls that field and the target, so calling unbind twice
 * throws IllegalStateException.
 */
package com.gallelia.xt.view.fragment.find;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MainFindMusiciansFragment_ViewBinding<T extends MainFindMusiciansFragment> implements
    Unbinder {

  protected T target;

  @UiThread
  public MainFindMusiciansFragment_ViewBinding(T target, View source) {
    this.target = target;
    // This throws if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mRecyclerView = null;

    this.target = null;
  }
}
