/*
 * Binds the service fragment's two RecyclerViews and two buttons to its fields and routes each
 * button's click to its own handler, recordClick or publishClick. The constructor needs the
 * inflated layout as source and throws IllegalStateException if any id is missing or has the wrong
 * type. unbind clears the fields and the two listeners once and throws if it is called again.
 */
package com.gallelia.xt.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MainHomeXtServiceFragment_ViewBinding<T extends MainHomeXtServiceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the button's listener after target.btnRecord has been nulled.
   */
  private View btnRecordView;

  private View btnPublishView;

  @UiThread
  public MainHomeXtServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.fm_main_home_xt_rv_record, "field 'rvRecord'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fm_main_home_xt_btn_record, "field 'btnRecord' and method 'recordClick'");
    target.btnRecord = Utils.castView(view, R.id.fm_main_home_xt_btn_record, "field 'btnRecord'", Button.class);
    btnRecordView = view;
    // Debounced, so repeated taps before the listener re-enables itself call recordClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordClick();
      }
    });
    target.rvPublish = Utils.findRequiredViewAsType(source, R.id.fm_main_home_xt_rv_publish, "field 'rvPublish'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fm_main_home_xt_btn_publish, "field 'btnPublish' and method 'publishClick'");
    target.btnPublish = Utils.castView(view, R.id.fm_main_home_xt_btn_publish, "field 'btnPublish'", Button.class);
    btnPublishView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRecord = null;
    target.btnRecord = null;
    target.rvPublish = null;
    target.btnPublish = null;

    // Detaching the listeners stops a retained button from calling back into the fragment after
    // unbind.
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    this.target = null;
  }
}
