/*
 * Binds the album form's cover image, name input, select text, description text and list onto the
 * activity. Clicks on the cover image, the select text and the description row all go to its
 * onViewClick. Each clickable view is kept in a field of this binding so unbind can remove its
 * listener; the description row is bound only for its click and has no field on the activity.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class MineUpLoadFillAlbumsActivity_ViewBinding<T extends MineUpLoadFillAlbumsActivity> implements Unbinder {
  protected T target;

  private View picView;

  private View descView;

  private View selectView;

  @UiThread
  public MineUpLoadFillAlbumsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_mine_upload_iv_pic, "field 'ivPic' and method 'onViewClick'");
    target.ivPic = Utils.castView(view, R.id.layout_mine_upload_iv_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    // DebouncingOnClickListener ignores clicks that follow one it just passed on until the main
    // thread moves on, which damps double taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_fill_album_et_name, "field 'etName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_album_tv_select, "field 'tvSelect' and method 'onViewClick'");
    target.tvSelect = Utils.castView(view, R.id.at_mine_upload_fill_album_tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_fill_album_tv_desc, "field 'tvDesc'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_fill_album_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_album_fl_desc, "method 'onViewClick'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.etName = null;
    target.tvSelect = null;
    target.tvDesc = null;
    target.mRecyclerView = null;

    // Listeners are detached from the kept views so they no longer call into the released
    // activity; a repeated unbind throws before reaching this point.
    picView.setOnClickListener(null);
    picView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    descView.setOnClickListener(null);
    descView = null;

    this.target = null;
  }
}
