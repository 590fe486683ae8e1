/*
 * Binds SearchActivity's eleven view fields by id, each as a required view cast to its declared
 * type. Clicks on the clear, cancel and search-type views go through debounced listeners to the
 * single onViewClick handler, which switches on the clicked view's id. Those three clickable views
 * are also kept in fields here. unbind only clears the target reference, and a second call throws.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;
import com.gallelia.xt.widget.MyListView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
	protected T target;

	private View clearView;
	private View cancelView;
	private View searchTypeView;

	@UiThread
	public SearchActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.tabLL = Utils.findRequiredViewAsType(source, R.id.base_tab_ll, "field 'tabLL'", LinearLayout.class);
		target.historyLL = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'historyLL'", LinearLayout.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'mViewPager'", ViewPager.class);
		target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);

		// One lookup serves both the tv_clear field and the click handler, and the description
		// names both uses for the message raised if the view is missing.
		View clear = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClick'");
		target.tv_clear = Utils.castView(clear, R.id.tv_clear, "field 'tv_clear'", TextView.class);
		clearView = clear;
		// p0 is the clicked view; onViewClick reads its id to pick the action.
		clear.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});

		target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);

		// Same pattern as clear: one required view becomes tv_cancel and gets the shared handler.
		View cancel = Utils.findRequiredView(source, R.id.search_cancel, "field 'tv_cancel' and method 'onViewClick'");
		target.tv_cancel = Utils.castView(cancel, R.id.search_cancel, "field 'tv_cancel'", TextView.class);
		cancelView = cancel;
		cancel.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});

		// The search_type label is both a bound field and the anchor whose click opens the type
		// popup.
		View search = Utils.findRequiredView(source, R.id.search_type, "field 'search_type' and method 'onViewClick'");
		target.search_type = Utils.castView(search, R.id.search_type, "field 'search_type'", TextView.class);
		searchTypeView = search;
		search.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});

		target.search_icon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'search_icon'", ImageView.class);

	}

	@Override
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
	}
}
