/*
 * Binds the list dialog's RecyclerView into the fragment field and nulls it on unbind; the lookup
 * throws if the id is absent, and unbind throws once the bindings are cleared.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class SingleItemDialogFragment_ViewBinding implements Unbinder {
  private SingleItemDialogFragment target;

  @UiThread
  public SingleItemDialogFragment_ViewBinding(SingleItemDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after target is nulled, so its view field can
    // still be reset.
    SingleItemDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
