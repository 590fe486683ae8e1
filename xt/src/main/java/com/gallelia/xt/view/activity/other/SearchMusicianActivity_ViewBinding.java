/*
 * Binds a SearchMusicianActivity's tab layout, more-tabs icon and view pager from the inflated
 * layout into the activity's fields, and sends taps on the icon to the activity's changeTab
 * method. Each lookup throws if its id is missing or its view has another type.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class SearchMusicianActivity_ViewBinding<T extends SearchMusicianActivity> implements Unbinder {
  protected T target;

  private View viewChangeTab;

  @UiThread
  public SearchMusicianActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_more_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.base_tab_more_iv_more, "field 'ivMoreTab' and method 'changeTab'");
    target.ivMoreTab = Utils.castView(view, R.id.base_tab_more_iv_more, "field 'ivMoreTab'", ImageView.class);
    // Holds the icon view that carries the click listener; unbind as written clears only target.
    viewChangeTab = view;
    // DebouncingOnClickListener drops a tap that arrives while the previous one is still being
    // handled, so a burst of taps calls changeTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_moretab_viewpage, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
