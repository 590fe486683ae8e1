/*
 * Connects MineMyWorksActivity's tab bar, pager and upload view to their layout ids. Clicks on the
 * upload view and the more icon are routed through debouncing listeners to onUploadView and
 * onMoreClick. unbind clears the same fields and listeners, and it may run only once.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class MineMyWorksActivity_ViewBinding<T extends MineMyWorksActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View uploadView;

  private View moreView;

  @UiThread
  public MineMyWorksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_more_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_moretab_viewpage, "field 'mViewPager'", ViewPager.class);
    // The upload view is both a field and a click target, so it is found once and then cast to its
    // field type.
    view = Utils.findRequiredView(source, R.id.at_mine_my_works_tv_upload, "field 'tvUpload' and method 'onUploadView'");
    target.tvUpload = Utils.castView(view, R.id.at_mine_my_works_tv_upload, "field 'tvUpload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadView();
      }
    });
    // The more icon has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.base_tab_more_iv_more, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvUpload = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
