/*
 * Connects the payment screen's fields to views in its layout and wires three tap targets through
 * debouncing listeners. The pay button calls goPayment. The avatar row and the record label both
 * call goIntent with the tapped view, which tells the two apart by id. unbind clears the fields
 * and listeners and may run only once.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class ConfirmPaymentActivity_ViewBinding<T extends ConfirmPaymentActivity> implements Unbinder {
	protected T target;

	/**
	 * These three views are kept only so unbind can remove their listeners.
	 */
	private View payButtonView;
	private View headView;
	private View recordView;

	@UiThread
	public ConfirmPaymentActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing from the layout or the view has a different
		// type. The text names the field in that error.
		target.ivHead = Utils.findRequiredViewAsType(source, R.id.at_confirm_iv_head, "field 'ivHead'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.at_confirm_tv_name, "field 'tvName'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.at_confirm_tv_phone, "field 'tvPhone'", TextView.class);
		target.tvNotPrice = Utils.findRequiredViewAsType(source, R.id.at_confirm_tv_not_price, "field 'tvNotPrice'", TextView.class);
		target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.at_confirm_tv_all_price, "field 'tvAllPrice'", SuperTextView.class);
		target.tvAlreadyPrice = Utils.findRequiredViewAsType(source, R.id.at_confirm_tv_already_price, "field 'tvAlreadyPrice'", SuperTextView.class);
		target.etPrice = Utils.findRequiredViewAsType(source, R.id.at_confirm_et_price, "field 'etPrice'", EditText.class);
		target.etExplain = Utils.findRequiredViewAsType(source, R.id.at_confirm_et_explain, "field 'etExplain'", EditText.class);
		// The pay button gets both a field and a click handler, so it is found once and then cast.
		view = Utils.findRequiredView(source, R.id.at_confirm_btn_payment, "field 'btnPayment' and method 'goPayment'");
		target.btnPayment = Utils.castView(view, R.id.at_confirm_btn_payment, "field 'btnPayment'", Button.class);
		payButtonView = view;
		// Debouncing stops a quick double tap from running goPayment twice and stacking
		// confirmation dialogs.
		payButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goPayment();
			}
		});
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.at_confirm_sv, "field 'mScrollView'", ScrollView.class);
		// The avatar row has no field in the activity, only a click handler, so it is looked up
		// without a cast.
		view = Utils.findRequiredView(source, R.id.at_confirm_rl_head, "method 'goIntent'");
		headView = view;
		headView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// The tapped view is passed along because goIntent picks its destination from the
				// view's id.
				target.goIntent(view);
			}
		});
		// The record label shares goIntent with the avatar row.
		view = Utils.findRequiredView(source, R.id.at_confirm_tv_record, "method 'goIntent'");
		recordView = view;
		recordView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.goIntent(view);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind again after it has run throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivHead = null;
		target.tvName = null;
		target.tvPhone = null;
		target.tvNotPrice = null;
		target.tvAllPrice = null;
		target.tvAlreadyPrice = null;
		target.etPrice = null;
		target.etExplain = null;
		target.btnPayment = null;
		target.mScrollView = null;

		// Listeners are detached before the references are dropped, so the views no longer call
		// into the activity.
		payButtonView.setOnClickListener(null);
		payButtonView = null;
		headView.setOnClickListener(null);
		headView = null;
		recordView.setOnClickListener(null);
		recordView = null;

		// A null target marks this binding as released.
		this.target = null;
	}
}
