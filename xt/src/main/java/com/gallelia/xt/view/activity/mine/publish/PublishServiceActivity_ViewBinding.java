/*
 * Wires PublishServiceActivity's annotated views and click handlers. The constructor finds each
 * required view in source and casts it into the target's field. It gives each of the eight
 * clickable views a DebouncingOnClickListener that calls select, onViewClick or publishOrUpdate.
 * Those views are also kept in fields so unbind can remove their listeners. unbind nulls every
 * target field and then the target itself, so a second call throws IllegalStateException.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class PublishServiceActivity_ViewBinding<T extends PublishServiceActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This and the following view fields exist only so unbind can remove their click listeners.
   */
  private View viewTvType;

  private View viewTvDate;

  private View viewTvGender;

  private View viewTvStyle;

  private View viewTvCity;

  private View viewTvExplain;

  private View viewTvAgreement;

  private View viewPublishBtn;

  @UiThread
  public PublishServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception thrown when the view is missing or
    // of the wrong type.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.at_publish_service_et_title, "field 'etTitle'", EditText.class);
    // A clickable view is found once, cast into its field, saved for unbind and then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.at_publish_service_tv_type, "field 'tvType' and method 'select'");
    target.tvType = Utils.castView(view, R.id.at_publish_service_tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    // Debouncing drops a rapid repeat click, so a double tap does not open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.at_publish_service_et_price, "field 'etPrice'", EditText.class);
    // The date field and the agreement text both route to onViewClick, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.at_publish_service_tv_date, "field 'tvDate' and method 'onViewClick'");
    target.tvDate = Utils.castView(view, R.id.at_publish_service_tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.checkSelLong = Utils.findRequiredViewAsType(source, R.id.at_publish_service_check_sel_long, "field 'checkSelLong'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.at_publish_service_tv_gender, "field 'tvGender' and method 'select'");
    target.tvGender = Utils.castView(view, R.id.at_publish_service_tv_gender, "field 'tvGender'", TextView.class);
    viewTvGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_publish_service_tv_style, "field 'tvStyle' and method 'select'");
    target.tvStyle = Utils.castView(view, R.id.at_publish_service_tv_style, "field 'tvStyle'", TextView.class);
    viewTvStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_publish_service_tv_city, "field 'tvCity' and method 'select'");
    target.tvCity = Utils.castView(view, R.id.at_publish_service_tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.at_publish_service_et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.at_publish_service_tv_explain, "field 'tvExplain' and method 'select'");
    target.tvExplain = Utils.castView(view, R.id.at_publish_service_tv_explain, "field 'tvExplain'", TextView.class);
    viewTvExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_publish_service_tv_agreement, "field 'tvAgreement' and method 'onViewClick'");
    target.tvAgreement = Utils.castView(view, R.id.at_publish_service_tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The publish button calls publishOrUpdate, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.at_publish_service_btn, "field 'mPublishBtn' and method 'publishOrUpdate'");
    target.mPublishBtn = Utils.castView(view, R.id.at_publish_service_btn, "field 'mPublishBtn'", Button.class);
    viewPublishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishOrUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first so a second call fails clearly instead of on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.tvType = null;
    target.etPrice = null;
    target.tvDate = null;
    target.checkSelLong = null;
    target.tvGender = null;
    target.tvStyle = null;
    target.tvCity = null;
    target.etAddress = null;
    target.tvExplain = null;
    target.tvAgreement = null;
    target.mPublishBtn = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the activity.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvGender.setOnClickListener(null);
    viewTvGender = null;
    viewTvStyle.setOnClickListener(null);
    viewTvStyle = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvExplain.setOnClickListener(null);
    viewTvExplain = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewPublishBtn.setOnClickListener(null);
    viewPublishBtn = null;

    // Cleared last; any later unbind hits the guard above.
    this.target = null;
  }
}
