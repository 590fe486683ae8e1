/*
 * Binds MyIncomeActivity's views to its fields and routes taps on three views to viewClick. The
 * reward and share rows are both fields and click targets. The unsettled-income header is only a
 * click target and is not stored on the activity. All three listeners pass the tapped view, so
 * viewClick tells them apart by view id. Each clickable view is kept here so unbind can remove its
 * listener.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class MyIncomeActivity_ViewBinding<T extends MyIncomeActivity> implements Unbinder {
  protected T target;

  private View rewardView;

  private View shareView;

  private View waitView;

  @UiThread
  public MyIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.waitSettle = Utils.findRequiredViewAsType(source, R.id.at_income_head_tv_wait_price, "field 'waitSettle'", TextView.class);
    target.haveSettle = Utils.findRequiredViewAsType(source, R.id.at_income_head_tv_already_price, "field 'haveSettle'", TextView.class);
    // The view is found once, cast into the rewardMoney field, and given the listener. A missing
    // view fails with the combined field-and-method description.
    view = Utils.findRequiredView(source, R.id.my_income_tv_reward_money, "field 'rewardMoney' and method 'viewClick'");
    target.rewardMoney = Utils.castView(view, R.id.my_income_tv_reward_money, "field 'rewardMoney'", SuperTextView.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. viewClick switches on its id.
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_income_tv_share_money, "field 'shareMoney' and method 'viewClick'");
    target.shareMoney = Utils.castView(view, R.id.my_income_tv_share_money, "field 'shareMoney'", SuperTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_tv_title, "field 'textTitle'", TextView.class);
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.base_toolbar_ll, "field 'titleLL'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.base_toolbar_iv_back, "field 'ivBack'", ImageView.class);
    // This view has no field on the target, so waitView is the only reference used to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.at_income_head_tv_wait, "method 'viewClick'");
    waitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and returns before it touches the click views, which are
    // already null.
    if (target == null) {
      return;
    }
    target.waitSettle = null;
    target.haveSettle = null;
    target.rewardMoney = null;
    target.shareMoney = null;
    target.textTitle = null;
    target.titleLL = null;
    target.ivBack = null;
    // The activity's fields are cleared first, then each kept click view loses its listener and is
    // dropped.
    rewardView.setOnClickListener(null);
    rewardView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    waitView.setOnClickListener(null);
    waitView = null;
    this.target = null;
  }
}
