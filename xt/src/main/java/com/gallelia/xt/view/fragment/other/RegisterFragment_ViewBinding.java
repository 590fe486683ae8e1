/*
 * Binds RegisterFragment's layout views into its fields and sends clicks on four of them to
 * onPageClick, which dispatches by view id. The constructor keeps each clickable view in a private
 * field so unbind can find it again. unbind is meant to run once: it nulls the ten target fields,
 * removes the four listeners and clears the target, and it throws if called again.
 */
package com.gallelia.xt.view.fragment.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

/**
 * T lets the binding serve the fragment or a subclass, touching only the fields and onPageClick
 * declared on RegisterFragment.
 */
public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept here because unbind must reach them to clear listeners after the target's
   * fields are nulled.
   */
  private View viewShowPwd;

  private View viewNext;

  private View viewArgument;

  private View viewCode;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the quoted field, so
    // the types here must match the fragment's field declarations.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.fm_reg_mobile_num, "field 'etMobile'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.fm_reg_et_pwd, "field 'etPwd'", EditText.class);
    // Fetched untyped first so one View serves as the field value, the kept reference and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.fm_reg_iv_show_pwd, "field 'ivShowPwd' and method 'onPageClick'");
    target.ivShowPwd = Utils.castView(view, R.id.fm_reg_iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    viewShowPwd = view;
    // Each listener forwards to onPageClick, and the debouncing base class drops a click that
    // arrives before the previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.fm_reg_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fm_reg_btn_code, "field 'btnCode' and method 'onPageClick'");
    target.btnCode = Utils.castView(view, R.id.fm_reg_btn_code, "field 'btnCode'", TextView.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
    // These two layouts are bound but have no listener, so unbind only nulls them.
    target.mFmRegRlAccount = Utils.findRequiredViewAsType(source, R.id.fm_reg_rl_account, "field 'mFmRegRlAccount'", RelativeLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.fm_reg_check, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fm_reg_tv_argument, "field 'tvArgument' and method 'onPageClick'");
    target.tvArgument = Utils.castView(view, R.id.fm_reg_tv_argument, "field 'tvArgument'", TextView.class);
    viewArgument = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
    target.mFmRegRl = Utils.findRequiredViewAsType(source, R.id.fm_reg_rl, "field 'mFmRegRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fm_reg_btn_next, "field 'btnNext' and method 'onPageClick'");
    target.btnNext = Utils.castView(view, R.id.fm_reg_btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobile = null;
    target.etPwd = null;
    target.ivShowPwd = null;
    target.etCode = null;
    target.btnCode = null;
    target.mFmRegRlAccount = null;
    target.mCheckBox = null;
    target.tvArgument = null;
    target.mFmRegRl = null;
    target.btnNext = null;

    // Removing the listeners stops the views from referencing the target after unbinding.
    viewShowPwd.setOnClickListener(null);
    viewShowPwd = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewArgument.setOnClickListener(null);
    viewArgument = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
