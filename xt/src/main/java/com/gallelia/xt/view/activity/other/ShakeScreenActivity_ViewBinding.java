/*
 * Looks up the eight views of the shake-screen layout by id, stores them in ShakeScreenActivity's
 * fields, and attaches click listeners so the back icon calls clickBack and the full-screen layout
 * calls clickScreen. The activity's onCreate uses rbLeft, rbRight, tvPageTitle and mRadioGroup
 * right after binding, so these lookups must succeed first. Each lookup throws if its id is
 * missing or its view has another type.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ShakeScreenActivity_ViewBinding<T extends ShakeScreenActivity> implements Unbinder {
  protected T target;

  private View viewClickBack;

  private View viewClickScreen;

  @UiThread
  public ShakeScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.at_shake_screen_iv_pic, "field 'ivPic'", ImageView.class);
    // One lookup serves both the ivBack field and the clickBack method. castView then checks the
    // type, and the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.at_shake_screen_iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.at_shake_screen_iv_back, "field 'ivBack'", ImageView.class);
    viewClickBack = view;
    // Debounced listener: a tap that arrives while the previous one is still being handled is
    // dropped, so a burst of taps calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.at_shake_screen_tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.at_shake_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.at_shake_screen_rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.at_shake_screen_rb_right, "field 'rbRight'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.at_shake_screen_rg, "field 'mRadioGroup'", RadioGroup.class);
    // mRelativeLayout is the page background, so a tap anywhere on it that no child takes reaches
    // clickScreen, which toggles the toolbar and radio group.
    view = Utils.findRequiredView(source, R.id.at_shake_screen_rl, "field 'mRelativeLayout' and method 'clickScreen'");
    target.mRelativeLayout = Utils.castView(view, R.id.at_shake_screen_rl, "field 'mRelativeLayout'", RelativeLayout.class);
    viewClickScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScreen();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears only the target reference; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
