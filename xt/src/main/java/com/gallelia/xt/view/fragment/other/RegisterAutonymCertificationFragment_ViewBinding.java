/*
 * Wires the views of RegisterAutonymCertificationFragment's layout into the fragment's fields and
 * sends clicks from five of them to its onMyClick method. The constructor looks up each view by id
 * inside the source view, casts it to the field's type and assigns it on the target. For clickable
 * views it also keeps the View in a private field so that unbind can detach the listener later.
 * unbind is meant to run once, after the constructor: it nulls the target's view fields, clears
 * the five listeners and drops the target, and a second call throws.
 */
package com.gallelia.xt.view.fragment.other;

import android.support.annotation.UiThread;
import android.view.View;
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
 * T lets this binding serve the fragment or any subclass of it, since only the fields and
 * onMyClick visible on the base type are touched.
 */
public class RegisterAutonymCertificationFragment_ViewBinding<T extends RegisterAutonymCertificationFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here, apart from the target's fields, because unbind needs them to
   * remove listeners after those fields are nulled; the button has no target field at all, so
   * viewBtn is its only reference.
   */
  private View viewSample;

  private View viewPic;

  private View viewBtn;

  private View viewEdit;

  private View viewCustomer;

  @UiThread
  public RegisterAutonymCertificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing from the
    // inflated layout or the view has another type, so the layout and the fragment's fields must
    // stay in step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_et_name, "field 'etName'", ClearEditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_et_number, "field 'etNumber'", ClearEditText.class);
    // Views that are both a field and a click source are fetched untyped first, so the same View
    // can be cast for the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.fm_register_autonym_tv_sample, "field 'tvSample' and method 'onMyClick'");
    target.tvSample = Utils.castView(view, R.id.fm_register_autonym_tv_sample, "field 'tvSample'", TextView.class);
    viewSample = view;
    // All five listeners forward to the single onMyClick, which has to tell the sources apart by
    // the clicked view's id; the debouncing base class drops a click that arrives before the
    // previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_register_autonym_iv_pic, "field 'ivPic' and method 'onMyClick'");
    target.ivPic = Utils.castView(view, R.id.fm_register_autonym_iv_pic, "field 'ivPic'", ImageView.class);
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.tvHand = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_tv_hand, "field 'tvHand'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_tv_explain, "field 'tvExplain'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_tv_piv, "field 'tvPic'", TextView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_ll_normal, "field 'llNormal'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_tv_check, "field 'tvCheck'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_tv_fail, "field 'tvFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_register_autonym_tv_edit, "field 'tvEdit' and method 'onMyClick'");
    target.tvEdit = Utils.castView(view, R.id.fm_register_autonym_tv_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_register_autonym_tv_customer, "field 'tvCustomer' and method 'onMyClick'");
    target.tvCustomer = Utils.castView(view, R.id.fm_register_autonym_tv_customer, "field 'tvCustomer'", TextView.class);
    viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.rlFail = Utils.findRequiredViewAsType(source, R.id.fm_register_autonym_rl_fail, "field 'rlFail'", RelativeLayout.class);
    // The button is bound only for its click; the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.fm_register_autonym_btn, "method 'onMyClick'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already unbound, so a repeat call fails at once
    // instead of reaching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etNumber = null;
    target.tvSample = null;
    target.ivPic = null;
    target.tvHand = null;
    target.tvExplain = null;
    target.tvPic = null;
    target.llNormal = null;
    target.tvCheck = null;
    target.rlCheck = null;
    target.tvFail = null;
    target.tvEdit = null;
    target.tvCustomer = null;
    target.rlFail = null;

    // Clearing the listeners stops these views from holding anonymous listeners that reference the
    // target after unbinding.
    viewSample.setOnClickListener(null);
    viewSample = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    this.target = null;
  }
}
