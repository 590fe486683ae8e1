/*
 * Connects a LoginActivity to its inflated layout. The constructor looks up each required view
 * under the given root and stores the typed ones in the activity's fields. It also sends clicks on
 * seven views to the activity's single onViewClick handler through debounced listeners. The
 * clickable views are kept here so that unbind can later detach their listeners. The constructor
 * must run on the UI thread before any of those fields are read, and unbind works only once,
 * because it ends by setting target to null.
 */
package com.gallelia.xt.view.activity.other.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the seven View fields holds a clickable view found in the constructor. It is kept only
   * so unbind can remove that view's listener and then drop the reference.
   */
  private View forgetPwdView;

  private View codeBtnView;

  private View signBtnView;

  private View msgSignView;

  private View qqView;

  private View weiboView;

  private View wechatView;

  /**
   * Every lookup uses findRequiredView or findRequiredViewAsType, which throw when the id is
   * absent or the view has the wrong type. A layout missing any of these ids therefore makes
   * construction fail instead of leaving a field null. The description string passed with each
   * lookup is the text used in that error.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that is both a field and a click target, so the same
    // object is cast into the field and also saved for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.login_tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.login_tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a quick
    // double tap reaches onViewClick once. All seven listeners pass the clicked view, and the
    // activity tells them apart by id.
    forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.loginEtAccount = Utils.findRequiredViewAsType(source, R.id.login_et_account, "field 'loginEtAccount'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_code, "field 'loginBtnCode' and method 'onViewClick'");
    target.loginBtnCode = Utils.castView(view, R.id.login_btn_code, "field 'loginBtnCode'", TextView.class);
    codeBtnView = view;
    codeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.loginEtPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_sign, "field 'loginBtnSign' and method 'onViewClick'");
    target.loginBtnSign = Utils.castView(view, R.id.login_btn_sign, "field 'loginBtnSign'", Button.class);
    signBtnView = view;
    signBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_msg_sign, "field 'loginTvMsgSign' and method 'onViewClick'");
    target.loginTvMsgSign = Utils.castView(view, R.id.login_tv_msg_sign, "field 'loginTvMsgSign'", TextView.class);
    msgSignView = view;
    msgSignView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.at_login_sv, "field 'mScrollView'", ScrollView.class);
    // The three icons found from here on have no field in the activity; they are looked up only to
    // attach click listeners.
    view = Utils.findRequiredView(source, R.id.login_iv_qq, "method 'onViewClick'");
    qqView = view;
    qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_weibo, "method 'onViewClick'");
    weiboView = view;
    weiboView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_wechat, "method 'onViewClick'");
    wechatView = view;
    wechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the null check and the field clears below use one
    // reference.
    T target = this.target;
    // A second call ends up here, because the last step of a successful unbind sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared so it no longer holds views from this layout. The
    // three icons never had fields, so they appear only in the listener section below.
    target.tvForgetPwd = null;
    target.loginEtAccount = null;
    target.loginBtnCode = null;
    target.loginEtPwd = null;
    target.loginBtnSign = null;
    target.loginTvMsgSign = null;
    target.mScrollView = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through the captured constructor parameter.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    msgSignView.setOnClickListener(null);
    msgSignView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;

    // Clearing target last marks this binder as spent for the check at the top.
    this.target = null;
  }
}
