/*
 * Connects SettingActivity's layout to its fields and sends clicks on four rows to its single
 * onClick handler. The constructor looks up each required id in source and casts it to the field's
 * type. For the cache, account-safe and account-exit rows it stores the view on target and
 * attaches a debouncing listener. The switch is stored only as a field, and the latest-version row
 * gets only a listener. Each clickable view is also kept here so that unbind can detach its
 * listener after nulling target's fields; unbind may run only once.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the four clickable views so unbind can reach them after target's fields are cleared.
   */
  private View viewClearCache;

  private View viewAccountSafe;

  private View viewAccountExit;

  private View viewLatestVersion;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.at_set_clear_cache_rl, "field 'cacheTotal' and method 'onClick'");
    target.cacheTotal = Utils.castView(view, R.id.at_set_clear_cache_rl, "field 'cacheTotal'", SuperTextView.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No click listener is set on the switch here; its checked-change listener is added in
    // initView.
    target.flowSwitch = Utils.findRequiredViewAsType(source, R.id.at_set_use_flow, "field 'flowSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.at_set_account_safe, "field 'stvSafe' and method 'onClick'");
    target.stvSafe = Utils.castView(view, R.id.at_set_account_safe, "field 'stvSafe'", SuperTextView.class);
    viewAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_set_account_exit, "field 'stvExit' and method 'onClick'");
    target.stvExit = Utils.castView(view, R.id.at_set_account_exit, "field 'stvExit'", SuperTextView.class);
    viewAccountExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This row has no field on the activity, so it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.at_set_latest_version, "method 'onClick'");
    viewLatestVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cacheTotal = null;
    target.flowSwitch = null;
    target.stvSafe = null;
    target.stvExit = null;

    // Removing the listeners stops a later click from calling onClick on an activity whose fields
    // are already null.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;
    viewAccountExit.setOnClickListener(null);
    viewAccountExit = null;
    viewLatestVersion.setOnClickListener(null);
    viewLatestVersion = null;

    this.target = null;
  }
}
