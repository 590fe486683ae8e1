/*
 * Looks up the form's views in a given layout and stores them in MineUpLoadMVFillInfoActivity's
 * bound fields. It routes clicks on the description row, the video row and the cover frame to
 * onViewClick. unbind reverses this by clearing those fields and listeners, and it works only once
 * per binding.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class MineUpLoadMVFillInfoActivity_ViewBinding<T extends MineUpLoadMVFillInfoActivity> implements Unbinder {
  protected T target;

  private View descView;

  private View selectView;

  private View coverView;

  @UiThread
  public MineUpLoadMVFillInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.tvEditCover = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_mv_tv_edit, "field 'tvEditCover'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_mv_iv_pic, "field 'ivPic'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_mv_et_name, "field 'etName'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.at_mine_upload_mv_stv_desc, "field 'stvDesc' and method 'onViewClick'");
    target.stvDesc = Utils.castView(view, R.id.at_mine_upload_mv_stv_desc, "field 'stvDesc'", SuperTextView.class);
    descView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not launch two screens.
    descView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_upload_mv_stv_sel, "field 'stvSelMv' and method 'onViewClick'");
    target.stvSelMv = Utils.castView(view, R.id.at_mine_upload_mv_stv_sel, "field 'stvSelMv'", SuperTextView.class);
    selectView = view;
    selectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The cover frame has no field of its own. Only the view reference is kept, so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.at_mine_upload_mv_fm_piv, "method 'onViewClick'");
    coverView = view;
    coverView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvEditCover = null;
    target.ivPic = null;
    target.etName = null;
    target.stvDesc = null;
    target.stvSelMv = null;

    // Listeners are removed as well as fields cleared, so the views no longer reach the activity
    // through them.
    descView.setOnClickListener(null);
    descView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    coverView.setOnClickListener(null);
    coverView = null;

    this.target = null;
  }
}
