/*
 * Binder for LoginInfoFragment: the constructor looks up the title bar, name field and both gender
 * labels in the inflated layout and assigns them to the fragment. It then hooks the two labels and
 * the submit button to the fragment's click handlers through debounced listeners. The clicked
 * views are kept in fields only so unbind can detach their listeners; unbind clears the fragment's
 * view fields and may run once per binding.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class LoginInfoFragment_ViewBinding implements Unbinder {
  private LoginInfoFragment target;

  private View boyView;

  private View girlView;

  private View submitView;

  @UiThread
  public LoginInfoFragment_ViewBinding(final LoginInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.at_reg_info_et_name, "field 'etName'", ClearEditText.class);
    // The boy label is fetched once as a plain View and then cast for the field, so the same
    // instance gets the listener; the girl label follows the same pattern.
    view = Utils.findRequiredView(source, R.id.at_reg_info_tv_boy, "field 'tvBoy' and method 'onBoyClick'");
    target.tvBoy = Utils.castView(view, R.id.at_reg_info_tv_boy, "field 'tvBoy'", TextView.class);
    boyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.at_reg_info_tv_girl, "field 'tvGirl' and method 'onGirlClick'");
    target.tvGirl = Utils.castView(view, R.id.at_reg_info_tv_girl, "field 'tvGirl'", TextView.class);
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGirlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.at_reg_info_btn, "method 'onBtnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInfoFragment target = this.target;
    // A second unbind throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.etName = null;
    target.tvBoy = null;
    target.tvGirl = null;

    boyView.setOnClickListener(null);
    boyView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
