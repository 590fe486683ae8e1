/*
 * Wires AccountSafeActivity's six rows. For each id it looks up the required view, casts it into
 * the matching field and attaches a click listener that calls the activity's handler. The phone,
 * email and password rows call their own methods, while the WeChat, QQ and Weibo rows all call
 * onThreeAccountBind with the clicked view so it can switch on the id. Each view is also kept in a
 * private field so unbind can detach its listener; unbind then nulls the activity's fields and its
 * own target, and it may run only once.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners; the activity's fields are nulled separately.
   */
  private View mobileView;

  private View emailView;

  private View wechatView;

  private View qqView;

  private View weiboView;

  private View changePwdView;

  @UiThread
  public AccountSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names in its message if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.at_safe_rl_mobile, "field 'tvMobile' and method 'goBindMobile'");
    target.tvMobile = Utils.castView(view, R.id.at_safe_rl_mobile, "field 'tvMobile'", SuperTextView.class);
    mobileView = view;
    // The debouncing listener ignores further clicks on any bound view until the current click has
    // been dispatched, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBindMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.at_safe_rl_email, "field 'tvEmail' and method 'goBindEmail'");
    target.tvEmail = Utils.castView(view, R.id.at_safe_rl_email, "field 'tvEmail'", SuperTextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBindEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.at_safe_rl_wechat, "field 'tvWechat' and method 'onThreeAccountBind'");
    target.tvWechat = Utils.castView(view, R.id.at_safe_rl_wechat, "field 'tvWechat'", SuperTextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onThreeAccountBind can tell the three rows apart by id.
        target.onThreeAccountBind(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_safe_rl_qq, "field 'tvQq' and method 'onThreeAccountBind'");
    target.tvQq = Utils.castView(view, R.id.at_safe_rl_qq, "field 'tvQq'", SuperTextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThreeAccountBind(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_safe_rl_weibo, "field 'tvWeibo' and method 'onThreeAccountBind'");
    target.tvWeibo = Utils.castView(view, R.id.at_safe_rl_weibo, "field 'tvWeibo'", SuperTextView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThreeAccountBind(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_safe_rl_change_pwd, "field 'mAtSafeRlChangePwd' and method 'goChangePwdAT'");
    target.mAtSafeRlChangePwd = Utils.castView(view, R.id.at_safe_rl_change_pwd, "field 'mAtSafeRlChangePwd'", SuperTextView.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goChangePwdAT();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMobile = null;
    target.tvEmail = null;
    target.tvWechat = null;
    target.tvQq = null;
    target.tvWeibo = null;
    target.mAtSafeRlChangePwd = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    mobileView.setOnClickListener(null);
    mobileView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;

    this.target = null;
  }
}
