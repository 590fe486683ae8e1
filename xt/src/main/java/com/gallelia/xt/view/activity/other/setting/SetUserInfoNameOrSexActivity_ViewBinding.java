/*
 * Connects views in the inflated layout to SetUserInfoNameOrSexActivity's fields and sends clicks
 * on the man and woman options to onClickSex. The constructor looks up each id in source, casts it
 * to the field's type and stores it on target. It keeps the two clickable views so that unbind can
 * later detach their listeners and null every field. Unbind may run only once.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class SetUserInfoNameOrSexActivity_ViewBinding<T extends SetUserInfoNameOrSexActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately from target's field because unbind nulls the field before it clears this
   * view's listener.
   */
  private View viewSetTvMan;

  private View viewSetTvWoman;

  @UiThread
  public SetUserInfoNameOrSexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description when the id is absent or the view is not a ClearEditText.
    target.setEtName = Utils.findRequiredViewAsType(source, R.id.set_et_name, "field 'setEtName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.set_tv_man, "field 'mSetTvMan' and method 'onClickSex'");
    target.mSetTvMan = Utils.castView(view, R.id.set_tv_man, "field 'mSetTvMan'", TextView.class);
    viewSetTvMan = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap sends only one sex update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSex(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_tv_woman, "field 'mSetTvWoman' and method 'onClickSex'");
    target.mSetTvWoman = Utils.castView(view, R.id.set_tv_woman, "field 'mSetTvWoman'", TextView.class);
    viewSetTvWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSex(clicked);
      }
    });
    target.mSetLlSex = Utils.findRequiredViewAsType(source, R.id.set_ll_sex, "field 'mSetLlSex'", LinearLayout.class);
    target.mSetLlName = Utils.findRequiredViewAsType(source, R.id.set_ll_name, "field 'mSetLlName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setEtName = null;
    target.mSetTvMan = null;
    target.mSetTvWoman = null;
    target.mSetLlSex = null;
    target.mSetLlName = null;

    viewSetTvMan.setOnClickListener(null);
    viewSetTvMan = null;
    viewSetTvWoman.setOnClickListener(null);
    viewSetTvWoman = null;

    // Clearing target marks these bindings as used and lets go of the activity.
    this.target = null;
  }
}
