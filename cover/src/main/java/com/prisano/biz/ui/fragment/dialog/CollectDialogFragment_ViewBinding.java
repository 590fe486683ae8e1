/*
 * Binds CollectDialogFragment to its layout. It finds the required list view and wires the
 * new-list view's click to onNewClick through a listener that drops rapid repeat taps. unbind
 * undoes both.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CollectDialogFragment_ViewBinding implements Unbinder {
  private CollectDialogFragment target;

  /**
   * Kept so that unbind can detach the click listener set here.
   */
  private View newListView;

  @UiThread
  public CollectDialogFragment_ViewBinding(final CollectDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_new_fm_collect_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_fm_collect_list, "method 'onNewClick'");
    newListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDialogFragment target = this.target;
    // Because target is cleared first, a second unbind fails fast instead of clearing the
    // fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    newListView.setOnClickListener(null);
    newListView = null;
  }
}
