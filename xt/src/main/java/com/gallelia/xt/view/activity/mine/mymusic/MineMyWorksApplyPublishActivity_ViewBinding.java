/*
 * Binds MineMyWorksApplyPublishActivity's three work-info views, three contact rows and submit
 * button to their layout ids. Clicks on those four controls and on the work-info header go to
 * onViewClick, which tells them apart by view id. Each click goes through a
 * DebouncingOnClickListener. unbind nulls the target's fields, removes every listener it set, and
 * throws if it is called again.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class MineMyWorksApplyPublishActivity_ViewBinding<T extends MineMyWorksApplyPublishActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  protected T target;

  /**
   * This and the four views below each hold a click listener, and they are kept so unbind can
   * remove those listeners.
   */
  private View northView;

  private View southView;

  private View emailView;

  private View publishBtnView;

  private View workInfoView;

  @UiThread
  public MineMyWorksApplyPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.layout_work_info_iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.layout_work_info_tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.layout_work_info_tv_info, "field 'tvInfo'", TextView.class);
    // A view that is both a field and a click target is found once, then cast to its field type.
    // The cast reports the id and field name if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.at_mine_my_works_publish_stv_north, "field 'stvNorth' and method 'onViewClick'");
    target.stvNorth = Utils.castView(view, R.id.at_mine_my_works_publish_stv_north, "field 'stvNorth'", SuperTextView.class);
    northView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, since onViewClick switches on its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_my_works_publish_stv_south, "field 'stvSouth' and method 'onViewClick'");
    target.stvSouth = Utils.castView(view, R.id.at_mine_my_works_publish_stv_south, "field 'stvSouth'", SuperTextView.class);
    southView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_my_works_publish_stv_email, "field 'stvEmail' and method 'onViewClick'");
    target.stvEmail = Utils.castView(view, R.id.at_mine_my_works_publish_stv_email, "field 'stvEmail'", SuperTextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_my_works_publish_btn, "field 'mAtMineMyWorksPublishBtn' and method 'onViewClick'");
    target.mAtMineMyWorksPublishBtn = Utils.castView(view, R.id.at_mine_my_works_publish_btn, "field 'mAtMineMyWorksPublishBtn'", Button.class);
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The work-info header has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.layout_work_info_rl, "method 'onViewClick'");
    workInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvInfo = null;
    target.stvNorth = null;
    target.stvSouth = null;
    target.stvEmail = null;
    target.mAtMineMyWorksPublishBtn = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    northView.setOnClickListener(null);
    northView = null;
    southView.setOnClickListener(null);
    southView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    workInfoView.setOnClickListener(null);
    workInfoView = null;
  }
}
