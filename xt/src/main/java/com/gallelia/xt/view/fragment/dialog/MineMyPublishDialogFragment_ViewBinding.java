/*
 * Binds the publish dialog's views and click handling to the fragment, and later undoes that
 * binding. The constructor looks up each required view in source by id, casts it, and assigns it
 * to the target's field. Nine of the views also get a debouncing click listener that forwards to
 * target.onClick, and this class keeps its own reference to each of those nine views. unbind nulls
 * all eleven target fields, detaches the nine listeners and drops the target. A second call to
 * unbind throws. The constructor is marked to run on the UI thread.
 */
package com.gallelia.xt.view.fragment.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gallelia.xt.R;

public class MineMyPublishDialogFragment_ViewBinding<T extends MineMyPublishDialogFragment> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove the listeners after the target's own
   * fields have been nulled.
   */
  private View viewIvClose;

  private View viewFrameLayout;

  private View viewMusicianWorks;

  private View viewMusicianMv;

  private View viewMusicianFlush;

  private View viewMusicianService;

  private View viewMusicianProject;

  private View viewCustomerProject;

  private View viewCustomerFlush;

  @UiThread
  public MineMyPublishDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_iv_close, "field 'ivClose' and method 'onClick'");
    // castView checks the view's class and throws, naming the field, if it is not an ImageView.
    target.ivClose = butterknife.internal.Utils.castView(view, R.id.fm_publish_iv_close, "field 'ivClose'", ImageView.class);
    this.viewIvClose = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, then calls doClick, which forwards the clicked view to the fragment.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The frame is wired to the same onClick; it matches no case there, so a tap on it only
    // dismisses the dialog.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_fl, "field 'mFrameLayout' and method 'onClick'");
    target.mFrameLayout = butterknife.internal.Utils.castView(view, R.id.fm_publish_fl, "field 'mFrameLayout'", FrameLayout.class);
    this.viewFrameLayout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_musician_rl_tv_works, "field 'tvMusicianWorks' and method 'onClick'");
    target.tvMusicianWorks = butterknife.internal.Utils.castView(view, R.id.fm_publish_musician_rl_tv_works, "field 'tvMusicianWorks'", TextView.class);
    this.viewMusicianWorks = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_musician_rl_tv_mv, "field 'tvMusicianMv' and method 'onClick'");
    target.tvMusicianMv = butterknife.internal.Utils.castView(view, R.id.fm_publish_musician_rl_tv_mv, "field 'tvMusicianMv'", TextView.class);
    this.viewMusicianMv = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_musician_rl_tv_flush, "field 'tvMusicianFlush' and method 'onClick'");
    target.tvMusicianFlush = butterknife.internal.Utils.castView(view, R.id.fm_publish_musician_rl_tv_flush, "field 'tvMusicianFlush'", TextView.class);
    this.viewMusicianFlush = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_musician_rl_tv_service, "field 'tvMusicianService' and method 'onClick'");
    target.tvMusicianService = butterknife.internal.Utils.castView(view, R.id.fm_publish_musician_rl_tv_service, "field 'tvMusicianService'", TextView.class);
    this.viewMusicianService = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_musician_rl_tv_project, "field 'tvMusicianProject' and method 'onClick'");
    target.tvMusicianProject = butterknife.internal.Utils.castView(view, R.id.fm_publish_musician_rl_tv_project, "field 'tvMusicianProject'", TextView.class);
    this.viewMusicianProject = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is found and cast in one step and gets no listener, because it is not in the
    // fragment's click list.
    target.rlMusician = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fm_publish_musician_rl, "field 'rlMusician'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_customer_tv_project, "field 'tvCustomerProject' and method 'onClick'");
    target.tvCustomerProject = butterknife.internal.Utils.castView(view, R.id.fm_publish_customer_tv_project, "field 'tvCustomerProject'", TextView.class);
    this.viewCustomerProject = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fm_publish_customer_tv_flush, "field 'tvCustomerFlush' and method 'onClick'");
    target.tvCustomerFlush = butterknife.internal.Utils.castView(view, R.id.fm_publish_customer_tv_flush, "field 'tvCustomerFlush'", TextView.class);
    this.viewCustomerFlush = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound the same way as the musician container: it is a typed lookup only, with no click
    // listener.
    target.llCustomer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fm_publish_ll_customer, "field 'llCustomer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the fragment holds no view references after unbinding.
    target.ivClose = null;
    target.mFrameLayout = null;
    target.tvMusicianWorks = null;
    target.tvMusicianMv = null;
    target.tvMusicianFlush = null;
    target.tvMusicianService = null;
    target.tvMusicianProject = null;
    target.rlMusician = null;
    target.tvCustomerProject = null;
    target.tvCustomerFlush = null;
    target.llCustomer = null;

    // Each listener is removed before its reference is dropped, so a view that lives on no longer
    // calls into the fragment.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewFrameLayout.setOnClickListener(null);
    viewFrameLayout = null;
    viewMusicianWorks.setOnClickListener(null);
    viewMusicianWorks = null;
    viewMusicianMv.setOnClickListener(null);
    viewMusicianMv = null;
    viewMusicianFlush.setOnClickListener(null);
    viewMusicianFlush = null;
    viewMusicianService.setOnClickListener(null);
    viewMusicianService = null;
    viewMusicianProject.setOnClickListener(null);
    viewMusicianProject = null;
    viewCustomerProject.setOnClickListener(null);
    viewCustomerProject = null;
    viewCustomerFlush.setOnClickListener(null);
    viewCustomerFlush = null;

    // Setting this to null arms the guard at the top of unbind.
    this.target = null;
  }
}
