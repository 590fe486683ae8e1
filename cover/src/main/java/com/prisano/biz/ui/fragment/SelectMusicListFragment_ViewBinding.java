/*
 * Looks up the list fragment's RecyclerView in an inflated view tree and stores it in the
 * fragment. unbind later clears that field along with this binder's own reference to the fragment.
 */
package com.prisano.biz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

/**
 * Binds only the RecyclerView. There are no click bindings, so unbind just nulls the field.
 */
public class SelectMusicListFragment_ViewBinding implements Unbinder {
  private SelectMusicListFragment target;

  @UiThread
  public SelectMusicListFragment_ViewBinding(SelectMusicListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMusicListFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind call fail the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
