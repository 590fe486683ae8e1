/*
 * Fills CouponActivity's ViewPager and sliding tab bar from source through required lookups.
 * unbind clears both fields once and throws on a repeated call.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
	protected T target;

	@UiThread
	public CouponActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'mViewPager'", ViewPager.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// target is set to null at the end of unbind, so a second call stops here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mViewPager = null;
		target.mTabLayout = null;

		this.target = null;
	}
}
