/*
 * Binds MainFinalMineFragment's view fields to views found by id in the inflated layout and sends
 * clicks on the music and settings icons to its viewClick method. The constructor does all the
 * binding in one pass. unbind undoes it by nulling the fields, detaching both listeners and
 * dropping the target.
 */
package com.gallelia.xt.view.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MainFinalMineFragment_ViewBinding<T extends MainFinalMineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses this to tell a first call from a
   * repeat.
   */
  protected T target;

  private View viewMusic;

  private View viewSetting;

  /**
   * Both clickable views get listeners that call viewClick, which tells them apart by id.
   */
  @UiThread
  public MainFinalMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from source. The description string names the
    // field and method for that failure's message.
    view = Utils.findRequiredView(source, R.id.fm_main_mine_bar_iv_music, "field 'ivMusic' and method 'viewClick'");
    target.ivMusic = Utils.castView(view, R.id.fm_main_mine_bar_iv_music, "field 'ivMusic'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners.
    viewMusic = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // Views without a click handler are cast straight to the field type and not kept for unbind.
    target.mineBg = Utils.findRequiredViewAsType(source, R.id.fm_main_mime_bg, "field 'mineBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fm_main_home_mine_iv_setting, "field 'ivSetting' and method 'viewClick'");
    target.ivSetting = Utils.castView(view, R.id.fm_main_home_mine_iv_setting, "field 'ivSetting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fm_main_mine_bar_tv_title, "field 'tvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fm_main_mime_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_main_home_mine_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMusic = null;
    target.mineBg = null;
    target.ivSetting = null;
    target.tvTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through target.
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;

    // Cleared last, after the fields and listeners, so a second unbind hits the null check.
    this.target = null;
  }
}
