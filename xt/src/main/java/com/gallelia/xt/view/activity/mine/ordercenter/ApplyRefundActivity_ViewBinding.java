/*
 * Connects the refund screen's fields to views in its layout and routes taps on the reason label
 * and the submit button to selectReason and applyRefund. Each tap goes through a debouncing
 * listener. unbind undoes all of this and may run only once per binding.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
	protected T target;

	/**
	 * The clickable views are kept so unbind can detach their listeners.
	 */
	private View reasonView;
	private View commitView;

	@UiThread
	public ApplyRefundActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from the layout. The text is used in that
		// error message.
		view = Utils.findRequiredView(source, R.id.at_apply_tv_reason_go, "field 'tvReason' and method 'selectReason'");
		target.tvReason = Utils.castView(view, R.id.at_apply_tv_reason_go, "field 'tvReason'", TextView.class);
		reasonView = view;
		// DebouncingOnClickListener drops a second tap that arrives before the first one has been
		// handled, so a double tap does not open the picker twice.
		reasonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.selectReason();
			}
		});
		target.etPrice = Utils.findRequiredViewAsType(source, R.id.at_apply_et_price_go, "field 'etPrice'", EditText.class);
		view = Utils.findRequiredView(source, R.id.at_apply_btn_commit, "field 'btnCommit' and method 'applyRefund'");
		target.btnCommit = Utils.castView(view, R.id.at_apply_btn_commit, "field 'btnCommit'", Button.class);
		commitView = view;
		// The same debouncing keeps a double tap from starting two submissions.
		commitView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.applyRefund();
			}
		});
		target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.at_apply_et_reason_go, "field 'etOtherReason'", EditText.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind fails here because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvReason = null;
		target.etPrice = null;
		target.btnCommit = null;
		target.etOtherReason = null;

		reasonView.setOnClickListener(null);
		reasonView = null;
		commitView.setOnClickListener(null);
		commitView = null;

		// Clearing target marks the binding as released.
		this.target = null;
	}
}
