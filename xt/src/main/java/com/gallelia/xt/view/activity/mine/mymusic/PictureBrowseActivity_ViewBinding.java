/*
 * Binds PictureBrowseActivity's views and clicks. The constructor looks up each required view by
 * id, casts it, assigns it to the target's field, and attaches debounced click listeners that call
 * deledtImage and saveImage. unbind reverses this by nulling the fields and detaching the
 * listeners, and a second call throws.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class PictureBrowseActivity_ViewBinding<T extends PictureBrowseActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewDeleteImage;

  private View viewSaveImage;

  @UiThread
  public PictureBrowseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.delete_image, "field 'deleteImg' and method 'deledtImage'");
    target.deleteImg = Utils.castView(view, R.id.delete_image, "field 'deleteImg'", TextView.class);
    viewDeleteImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deledtImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_image, "field 'saveImg' and method 'saveImage'");
    target.saveImg = Utils.castView(view, R.id.save_image, "field 'saveImg'", TextView.class);
    viewSaveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveImage();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.browse_vp, "field 'viewPager'", ViewPager.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.browse_num, "field 'labelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteImg = null;
    target.viewPager = null;
    target.labelTv = null;
    target.saveImg = null;

    viewDeleteImage.setOnClickListener(null);
    viewDeleteImage = null;
    viewSaveImage.setOnClickListener(null);
    viewSaveImage = null;
  }
}
