/*
 * Binds CashPayActivity's account, name and amount inputs, the balance line, the all-balance text
 * and the submit button. The last two are also click targets. Each is looked up once, cast to its
 * field type and given a debouncing listener that calls getAllRMB or goComple. Both views are kept
 * so unbind can detach their listeners before clearing the fields, and a second unbind throws.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CashPayActivity_ViewBinding<T extends CashPayActivity> implements Unbinder {
	protected T target;

	private View viewAll;

	private View viewPay;

	@UiThread
	public CashPayActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A required lookup throws when its id is missing, with the quoted field name in the
		// message.
		target.atCardPayEtAccount = Utils.findRequiredViewAsType(source, R.id.at_card_pay_et_account, "field 'atCardPayEtAccount'", EditText.class);
		target.atCardPayEtName = Utils.findRequiredViewAsType(source, R.id.at_card_pay_et_name, "field 'atCardPayEtName'", EditText.class);
		target.etMoney = Utils.findRequiredViewAsType(source, R.id.at_card_pay_et_money, "field 'etMoney'", EditText.class);
		target.atCardPayTvBalance = Utils.findRequiredViewAsType(source, R.id.at_card_pay_tv_balance, "field 'atCardPayTvBalance'", TextView.class);
		// A single lookup serves both the field and the click handler, so the description names
		// both uses in any error.
		view = Utils.findRequiredView(source, R.id.at_card_pay_tv_all, "field 'atCardPayTvAll' and method 'getAllRMB'");
		// castView checks the widget type, so a mismatched view in the layout fails here rather
		// than when the field is first used.
		target.atCardPayTvAll = Utils.castView(view, R.id.at_card_pay_tv_all, "field 'atCardPayTvAll'", TextView.class);
		viewAll = view;
		// Debouncing drops rapid repeat taps on the all-balance text.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getAllRMB();
			}
		});
		view = Utils.findRequiredView(source, R.id.at_card_pay_btn, "field 'atCardPayBtn' and method 'goComple'");
		target.atCardPayBtn = Utils.castView(view, R.id.at_card_pay_btn, "field 'atCardPayBtn'", Button.class);
		viewPay = view;
		// Debouncing here keeps one burst of taps from starting FillCodeActivity more than once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goComple();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.atCardPayEtAccount = null;
		target.atCardPayEtName = null;
		target.etMoney = null;
		target.atCardPayTvBalance = null;
		target.atCardPayTvAll = null;
		target.atCardPayBtn = null;

		// Both listeners are detached first, which drops their references to target.
		viewAll.setOnClickListener(null);
		viewAll = null;
		viewPay.setOnClickListener(null);
		viewPay = null;

		this.target = null;
	}
}
