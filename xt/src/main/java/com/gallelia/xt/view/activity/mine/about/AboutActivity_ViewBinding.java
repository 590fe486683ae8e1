/*
 * Connects AboutActivity to its inflated layout. The constructor looks up the version text view
 * and the two clickable rows in source and stores the rows. It routes both rows' clicks to the
 * same onWidgetClick, which separates them by id. unbind undoes this and may run only once.
 */
package com.gallelia.xt.view.activity.mine.about;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
	protected T target;

	private View viewWeibo;

	private View viewUpdate;

	@UiThread
	public AboutActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Required lookups throw if the id is absent from source, and the quoted string names the
		// member in that error.
		target.tvVersion = Utils.findRequiredViewAsType(source, R.id.at_about_tv_version, "field 'tvVersion'", TextView.class);
		view = Utils.findRequiredView(source, R.id.at_about_tv_weibo, "method 'onWidgetClick'");
		viewWeibo = view;
		// ButterKnife's debouncing listener drops rapid repeat taps, so one burst of taps starts
		// at most one action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onWidgetClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.at_about_tv_update, "method 'onWidgetClick'");
		viewUpdate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onWidgetClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// target is set to null at the end of unbind, so a second call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvVersion = null;

		// Detaching the listeners removes the anonymous classes' references to target along with
		// the stored views.
		viewWeibo.setOnClickListener(null);
		viewWeibo = null;
		viewUpdate.setOnClickListener(null);
		viewUpdate = null;

		this.target = null;
	}
}
