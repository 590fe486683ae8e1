/*
 * Wires ReportActivity's four view fields and its keyboard-hiding click from the inflated layout.
 * Each field is looked up by id as a required view and cast to its declared type. report_rl gets a
 * debounced listener that calls hideInput. unbind only clears the target reference, and a second
 * unbind throws.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
	protected T target;

	private View hideInputView;

	@UiThread
	public ReportActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.infoEd = Utils.findRequiredViewAsType(source, R.id.report_info, "field 'infoEd'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_type_rv, "field 'mTypeRecyclerView'", RecyclerView.class);

		// report_rl has no field of its own; it is kept only so the click that hides the keyboard
		// can be attached.
		hideInputView = Utils.findRequiredView(source, R.id.report_rl, "method 'hideInput'");
		hideInputView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.hideInput();
			}
		});

	}

	@Override
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
	}
}
