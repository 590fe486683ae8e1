/*
 * Connects CoverMvPublishLabelDialogFragment to its layout by looking up the RecyclerView and
 * FrameLayout by id in the given view and storing them in the fragment's fields. unbind clears
 * those fields and the held fragment, and throws if called a second time.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverMvPublishLabelDialogFragment_ViewBinding implements Unbinder {
  private CoverMvPublishLabelDialogFragment target;

  @UiThread
  public CoverMvPublishLabelDialogFragment_ViewBinding(
      CoverMvPublishLabelDialogFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes these lookups throw with the field named in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.layout_list_view_fl, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMvPublishLabelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFrameLayout = null;
  }
}
