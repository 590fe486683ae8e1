/*
 * Binds the service order screen's views into fields of the target activity, and sends taps on
 * four text views to its statusOnClick method. The constructor looks up each id in source, casts
 * the result to the declared type and stores it in the target. It keeps each clickable view in a
 * private field so unbind can clear its listener. A binding is single-use: unbind empties the
 * target's fields, detaches the listeners and forgets the target.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class YueServiceOrderActivity_ViewBinding<T extends YueServiceOrderActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run. That null is the signal that makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Held so unbind can reach this view and remove its listener.
   */
  private View viewMore;

  private View viewChat;

  private View viewRefuse;

  private View viewAgree;

  @UiThread
  public YueServiceOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_yue_order_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.at_yue_order_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.at_yue_order_tv_one, "field 'tvMore' and method 'statusOnClick'");
    target.tvMore = Utils.castView(view, R.id.at_yue_order_tv_one, "field 'tvMore'", TextView.class);
    viewMore = view;
    // Taps that come in faster than the previous one is handled are ignored by the debouncing
    // listener. Every one of the four views calls the same statusOnClick with the view that was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.statusOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_yue_order_tv_tow, "field 'tvChat' and method 'statusOnClick'");
    target.tvChat = Utils.castView(view, R.id.at_yue_order_tv_tow, "field 'tvChat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.statusOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_yue_order_tv_three, "field 'tvRefuse' and method 'statusOnClick'");
    target.tvRefuse = Utils.castView(view, R.id.at_yue_order_tv_three, "field 'tvRefuse'", TextView.class);
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.statusOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_yue_order_tv_four, "field 'tvAgree' and method 'statusOnClick'");
    target.tvAgree = Utils.castView(view, R.id.at_yue_order_tv_four, "field 'tvAgree'", TextView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.statusOnClick(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.at_yue_order_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of dereferencing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvMore = null;
    target.tvChat = null;
    target.tvRefuse = null;
    target.tvAgree = null;
    target.rlBottom = null;

    // Each listener captures target. Clearing them breaks the reference from the views back to the
    // activity.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;

    this.target = null;
  }
}
