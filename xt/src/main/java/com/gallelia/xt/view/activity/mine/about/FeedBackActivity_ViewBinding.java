/*
 * Fills FeedBackActivity's two input fields, the picture RecyclerView and the picture container
 * from source, each through a required lookup. No clicks are bound here, because the activity
 * attaches its listeners in code. unbind clears the four fields once and throws if it is called
 * again.
 */
package com.gallelia.xt.view.activity.mine.about;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
	protected T target;

	@UiThread
	public FeedBackActivity_ViewBinding(T target, View source) {
		this.target = target;

		// A layout missing any of these ids fails here, with the quoted field name in the error.
		target.etInputContent = Utils.findRequiredViewAsType(source, R.id.at_feed_back_et_input, "field 'etInputContent'", EditText.class);
		target.etInputQq = Utils.findRequiredViewAsType(source, R.id.at_feed_back_et_input_qq, "field 'etInputQq'", EditText.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_feed_back_rv, "field 'mRecyclerView'", RecyclerView.class);
		target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.at_feed_back_ll_pic, "field 'mLinearLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// target is set to null at the end of unbind, so a repeated call is rejected here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etInputContent = null;
		target.etInputQq = null;
		target.mRecyclerView = null;
		target.mLinearLayout = null;

		this.target = null;
	}
}
