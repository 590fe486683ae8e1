/*
 * Wires a RegisterBasicInfoActivity to its layout. It fills the fields for the avatar, name,
 * gender row, radio group and completion panel. It also sends clicks on the avatar and on three
 * other views to the activity's onViewClick through debounced listeners. Each lookup throws if its
 * id is missing or the view has the wrong type. unbind clears only the binder's own target
 * reference, and throws if that reference is already null.
 */
package com.gallelia.xt.view.activity.other.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class RegisterBasicInfoActivity_ViewBinding<T extends RegisterBasicInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The four View fields hold the views given click listeners, one for each id that onViewClick
   * handles.
   */
  private View headView;

  private View submitView;

  private View certificationView;

  private View skipView;

  @UiThread
  public RegisterBasicInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar view is both a field and a click target, so one lookup is cast into ivHead and
    // also saved as headView.
    view = Utils.findRequiredView(source, R.id.at_register_basic_info_iv_head, "field 'ivHead' and method 'onViewClick'");
    target.ivHead = Utils.castView(view, R.id.at_register_basic_info_iv_head, "field 'ivHead'", ImageView.class);
    headView = view;
    // Debouncing keeps a rapid double tap from calling onViewClick twice, which could otherwise
    // open two image pickers or send two submissions.
    headView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.at_register_basic_info_et_name, "field 'etName'", ClearEditText.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.at_register_basic_info_ll_gender, "field 'llGender'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.at_register_basic_info_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.at_register_basic_info_ll_complete, "field 'llComplete'", LinearLayout.class);
    // Submit, certification and skip have no activity field; they are found only so listeners can
    // be attached.
    view = Utils.findRequiredView(source, R.id.at_register_basic_info_btn, "method 'onViewClick'");
    submitView = view;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_register_basic_info_btn_certification, "method 'onViewClick'");
    certificationView = view;
    certificationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_register_basic_info_tv_skip, "method 'onViewClick'");
    skipView = view;
    skipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
