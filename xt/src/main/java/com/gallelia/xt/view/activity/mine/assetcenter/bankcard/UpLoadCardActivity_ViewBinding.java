/*
 * Binds UpLoadCardActivity. The two preview images and two hint labels go into its fields. The two
 * upload rows become debounced click triggers for selPositive and selOpppsite; they are held here
 * only for their listeners and never stored in the activity. unbind nulls the four fields,
 * detaches both row listeners and clears the target, and throws if called a second time.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class UpLoadCardActivity_ViewBinding<T extends UpLoadCardActivity> implements Unbinder {
  protected T target;

  /**
   * Row views are kept so unbind can remove their listeners; the activity has no fields for them.
   */
  private View positiveView;

  private View oppositeView;

  @UiThread
  public UpLoadCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivPositive = Utils.findRequiredViewAsType(source, R.id.at_up_iv_pic_positive, "field 'ivPositive'", ImageView.class);
    target.ivOpposite = Utils.findRequiredViewAsType(source, R.id.at_up_iv_pic_opposite, "field 'ivOpposite'", ImageView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.at_up_rl_upload_tv_positive, "field 'tvPositive'", TextView.class);
    target.tvOpposite = Utils.findRequiredViewAsType(source, R.id.at_up_rl_upload_tv_opposite, "field 'tvOpposite'", TextView.class);
    View view;
    // Rows are looked up without a cast, because only their click matters.
    view = Utils.findRequiredView(source, R.id.at_up_rl_upload_pic_positive, "method 'selPositive'");
    this.positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selPositive();
      }
    });
    view = Utils.findRequiredView(source, R.id.at_up_rl_upload_pic_opposite, "method 'selOpppsite'");
    this.oppositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selOpppsite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise reach the already-null row fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPositive = null;
    target.ivOpposite = null;
    target.tvPositive = null;
    target.tvOpposite = null;

    positiveView.setOnClickListener(null);
    positiveView = null;
    oppositeView.setOnClickListener(null);
    oppositeView = null;

    this.target = null;
  }
}
