/*
 * Connects YueCopyRightOrderActivity's list, refresh layout, total text and pay bar fields to
 * views under source, and routes the cancel and pay buttons to onViewCancelClick and
 * onViewPayClick. Every lookup is required and throws, naming the field or method, when its id is
 * missing. unbind nulls the four fields, removes both listeners and clears target; a second call
 * throws.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class YueCopyRightOrderActivity_ViewBinding<T extends YueCopyRightOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Neither button has a field on the activity, so these two references are what unbind uses to
   * detach their listeners.
   */
  private View cancelView;

  private View payView;

  @UiThread
  public YueCopyRightOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_yue_record_order_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.at_yue_record_order_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.at_yue_record_order_tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.llOrderPay = Utils.findRequiredViewAsType(source, R.id.at_yue_record_order_ll, "field 'llOrderPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.at_yue_record_order_tv_cancel, "method 'onViewCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCancelClick();
      }
    });
    // view is reused for the second button; cancelView already holds the first.
    view = Utils.findRequiredView(source, R.id.at_yue_record_order_tv_pay, "method 'onViewPayClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvTotalprice = null;
    target.llOrderPay = null;

    // Clearing both listeners releases the target captured by each anonymous listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
