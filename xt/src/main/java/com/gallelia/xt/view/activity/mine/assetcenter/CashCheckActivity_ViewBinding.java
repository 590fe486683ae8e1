/*
 * Binds CashCheckActivity's three text views and its completion button from source. Button taps go
 * through a debouncing listener to closeActivity. The button view is kept so that unbind can
 * detach its listener before clearing everything; unbind runs only once.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CashCheckActivity_ViewBinding<T extends CashCheckActivity> implements Unbinder {
	protected T target;

	private View viewComplete;

	@UiThread
	public CashCheckActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if its id is missing, naming the quoted field in the error.
		target.tvType = Utils.findRequiredViewAsType(source, R.id.cash_check_type, "field 'tvType'", TextView.class);
		target.tvAccount = Utils.findRequiredViewAsType(source, R.id.cash_check_account, "field 'tvAccount'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.cash_check_price, "field 'tvPrice'", TextView.class);
		view = Utils.findRequiredView(source, R.id.at_wait_pay_btn_complete, "method 'closeActivity'");
		viewComplete = view;
		// The debouncing listener drops rapid repeat taps, which limits duplicate refreshPurse
		// posts from one burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeActivity();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvType = null;
		target.tvAccount = null;
		target.tvPrice = null;

		// Detaching the listener removes the anonymous class's reference to target before the view
		// reference is dropped.
		viewComplete.setOnClickListener(null);
		viewComplete = null;

		this.target = null;
	}
}
