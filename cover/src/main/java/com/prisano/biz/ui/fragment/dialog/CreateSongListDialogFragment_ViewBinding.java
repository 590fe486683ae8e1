/*
 * Binds CreateSongListDialogFragment to its layout. It finds five required views into the
 * fragment's fields and gives the close, picture, upload-picture and create views a click listener
 * that forwards to onViewClick. Those listeners ignore rapid repeat taps. unbind reverses every
 * field assignment and every listener.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CreateSongListDialogFragment_ViewBinding implements Unbinder {
  private CreateSongListDialogFragment target;

  /**
   * Each clicked view is kept in its own field so unbind can remove exactly the listeners set
   * here.
   */
  private View closeView;

  private View picView;

  private View upPicView;

  private View createView;

  @UiThread
  public CreateSongListDialogFragment_ViewBinding(final CreateSongListDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create_song_list, "field 'mTvCreate'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_close_create_song_list, "field 'mIvCloseCreateSongList' and method 'onViewClick'");
    target.mIvCloseCreateSongList = Utils.castView(view, R.id.iv_close_create_song_list, "field 'mIvCloseCreateSongList'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name_create_song_list, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_create_song_list, "field 'mIvPic' and method 'onViewClick'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic_create_song_list, "field 'mIvPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_pic_create_song_list, "field 'mTvUpPic' and method 'onViewClick'");
    target.mTvUpPic = Utils.castView(view, R.id.tv_up_pic_create_song_list, "field 'mTvUpPic'", TextView.class);
    upPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The create button has no field; only its click is bound, so the view is kept only in
    // createView.
    view = Utils.findRequiredView(source, R.id.btn_create_song_list, "method 'onViewClick'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSongListDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once they are destroyed.
    target.mTvCreate = null;
    target.mIvCloseCreateSongList = null;
    target.mEtName = null;
    target.mIvPic = null;
    target.mTvUpPic = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds.
    closeView.setOnClickListener(null);
    closeView = null;
    picView.setOnClickListener(null);
    picView = null;
    upPicView.setOnClickListener(null);
    upPicView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
