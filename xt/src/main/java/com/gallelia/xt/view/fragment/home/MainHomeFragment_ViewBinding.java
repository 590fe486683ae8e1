/*
 * Looks up each view of the home fragment's layout in the source view, stores it in the matching
 * field of the target fragment, and sends clicks on nine of those views to the target's single
 * viewOnClick method. The constructor must run on the UI thread after the layout has been
 * inflated. unbind reverses that work exactly once: it nulls every target field, detaches the nine
 * click listeners and then drops the target itself. Because every click goes to the same method,
 * the target tells the views apart by the View it receives.
 */
package com.gallelia.xt.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.widget.VerticalScrollView;
import com.gallelia.xt.widget.textview.AutoVerticalTextview;
import com.jude.rollviewpager.RollPagerView;

public class MainHomeFragment_ViewBinding<T extends MainHomeFragment> implements Unbinder {
  /**
   * Fragment being bound; set by the constructor and cleared at the end of unbind, which is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * Each of the nine private View fields keeps the raw clickable view, so unbind can still remove
   * its listener after the target's typed field has been nulled.
   */
  private View ivMusicView;

  private View tvSearchView;

  private View ivCustomerView;

  private View tvServiceView;

  private View tvProjectView;

  private View tvRecordView;

  private View tvPublishView;

  private View tvWonderfulView;

  private View ivWonderfulPicView;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source, so a layout that
   * lacks any of these ids fails at bind time rather than at first use; the quoted description
   * names the field and method in that error message.
   */
  @UiThread
  public MainHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The found view is needed twice, once cast into the target's typed field and once as a plain
    // View for the listener, so it is held in the local view for both uses.
    view = Utils.findRequiredView(source, R.id.base_toolbar_search_iv_left, "field 'ivMusic' and method 'viewOnClick'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout declares a different type.
    target.ivMusic = Utils.castView(view, R.id.base_toolbar_search_iv_left, "field 'ivMusic'", ImageView.class);
    ivMusicView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until a
    // runnable it posts re-enables them, so a fast double tap reaches viewOnClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_toolbar_search_tv_search, "field 'tvSearch' and method 'viewOnClick'");
    target.tvSearch = Utils.castView(view, R.id.base_toolbar_search_tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_toolbar_search_iv_right, "field 'ivCustomer' and method 'viewOnClick'");
    target.ivCustomer = Utils.castView(view, R.id.base_toolbar_search_iv_right, "field 'ivCustomer'", ImageView.class);
    ivCustomerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call, and they need no private
    // View field because unbind has no listener to remove from them.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar_search_tb, "field 'mToolbar'", Toolbar.class);
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.fm_main_home_rpv, "field 'mRollPagerView'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.fm_main_home_ll_tv_service, "field 'tvService' and method 'viewOnClick'");
    target.tvService = Utils.castView(view, R.id.fm_main_home_ll_tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_main_home_ll_tv_project, "field 'tvProject' and method 'viewOnClick'");
    target.tvProject = Utils.castView(view, R.id.fm_main_home_ll_tv_project, "field 'tvProject'", TextView.class);
    tvProjectView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_main_home_ll_tv_record, "field 'tvRecord' and method 'viewOnClick'");
    target.tvRecord = Utils.castView(view, R.id.fm_main_home_ll_tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_main_home_ll_tv_publish, "field 'tvPublish' and method 'viewOnClick'");
    target.tvPublish = Utils.castView(view, R.id.fm_main_home_ll_tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_main_home_tv_wonderful, "field 'tvWonderful' and method 'viewOnClick'");
    target.tvWonderful = Utils.castView(view, R.id.fm_main_home_tv_wonderful, "field 'tvWonderful'", TextView.class);
    tvWonderfulView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_main_home_iv_wonderful_pic, "field 'ivWonderfulPic' and method 'viewOnClick'");
    target.ivWonderfulPic = Utils.castView(view, R.id.fm_main_home_iv_wonderful_pic, "field 'ivWonderfulPic'", ImageView.class);
    ivWonderfulPicView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    target.mFmMainHomeIvNotice = Utils.findRequiredViewAsType(source, R.id.fm_main_home_iv_notice, "field 'mFmMainHomeIvNotice'", ImageView.class);
    target.mVerticalTextview = Utils.findRequiredViewAsType(source, R.id.fm_main_home_atv_notice, "field 'mVerticalTextview'", AutoVerticalTextview.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fm_main_home_one_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mOneViewPager = Utils.findRequiredViewAsType(source, R.id.fm_main_home_one_vp, "field 'mOneViewPager'", ViewPager.class);
    target.mTwoViewPager = Utils.findRequiredViewAsType(source, R.id.fm_main_home_tow_vp, "field 'mTwoViewPager'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.fm_main_home_ll_point, "field 'llPoint'", LinearLayout.class);
    target.mVerticalScrollView = Utils.findRequiredViewAsType(source, R.id.fm_main_home_sv, "field 'mVerticalScrollView'", VerticalScrollView.class);
    target.toolsLL = Utils.findRequiredViewAsType(source, R.id.fm_main_home_ll, "field 'toolsLL'", LinearLayout.class);
  }

  /**
   * May run at most once; a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Typed fields are nulled first so the fragment no longer holds views of a discarded layout;
    // the local copy of target is used because this.target is cleared only at the end.
    target.ivMusic = null;
    target.tvSearch = null;
    target.ivCustomer = null;
    target.mToolbar = null;
    target.mRollPagerView = null;
    target.tvService = null;
    target.tvProject = null;
    target.tvRecord = null;
    target.tvPublish = null;
    target.tvWonderful = null;
    target.ivWonderfulPic = null;
    target.mFmMainHomeIvNotice = null;
    target.mVerticalTextview = null;
    target.mTabLayout = null;
    target.mOneViewPager = null;
    target.mTwoViewPager = null;
    target.llPoint = null;
    target.mVerticalScrollView = null;
    target.toolsLL = null;

    // Listeners are detached before each private reference is dropped, so a view that outlives the
    // binding cannot call viewOnClick on the fragment.
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivCustomerView.setOnClickListener(null);
    ivCustomerView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvWonderfulView.setOnClickListener(null);
    tvWonderfulView = null;
    ivWonderfulPicView.setOnClickListener(null);
    ivWonderfulPicView = null;

    // Clearing target last marks the binding as spent; this is the state that the null check at
    // the top of unbind tests.
    this.target = null;
  }
}
