/*
 * Binds the RecyclerView of a CoverGameAreaFragment layout to its mRecyclerView field, and unbind
 * clears it again. The lookup fails if the layout lacks that id. unbind works only once, because
 * it clears target before nulling the field, so a second call throws.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverGameAreaFragment_ViewBinding implements Unbinder {
  private CoverGameAreaFragment target;

  @UiThread
  public CoverGameAreaFragment_ViewBinding(CoverGameAreaFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverGameAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
