/*
 * Connects ConversationActivity's card views and click handlers to the inflated layout. The
 * constructor finds each view by id, failing if one is missing or of the wrong type. It attaches
 * debounced click listeners that call closeCooper and sendLink, and keeps the two clickable views
 * so unbind can detach their listeners. unbind clears every bound field and drops the target, and
 * it throws if the bindings were already cleared.
 */
package com.gallelia.xt.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  private View closeView;

  private View linkView;

  @UiThread
  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivClose field and the closeCooper click, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.conversation_cooper_iv_close, "field 'ivClose' and method 'closeCooper'");
    target.ivClose = Utils.castView(view, R.id.conversation_cooper_iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCooper();
      }
    });
    target.cooperRl = Utils.findRequiredViewAsType(source, R.id.conversation_cooper_rl, "field 'cooperRl'", RelativeLayout.class);
    target.tvCooperLabel = Utils.findRequiredViewAsType(source, R.id.conversation_cooper_tv_label, "field 'tvCooperLabel'", TextView.class);
    target.tvCooperTitle = Utils.findRequiredViewAsType(source, R.id.conversation_cooper_tv_title, "field 'tvCooperTitle'", TextView.class);
    target.tvCooperRemark = Utils.findRequiredViewAsType(source, R.id.conversation_cooper_tv_remark, "field 'tvCooperRemark'", TextView.class);
    target.tvCooperPrice = Utils.findRequiredViewAsType(source, R.id.conversation_cooper_tv_price, "field 'tvCooperPrice'", TextView.class);
    // The link view is bound only for its click and has no matching field on the target.
    view = Utils.findRequiredView(source, R.id.conversation_cooper_tv_link, "method 'sendLink'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.cooperRl = null;
    target.tvCooperLabel = null;
    target.tvCooperTitle = null;
    target.tvCooperRemark = null;
    target.tvCooperPrice = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    linkView.setOnClickListener(null);
    linkView = null;

    this.target = null;
  }
}
