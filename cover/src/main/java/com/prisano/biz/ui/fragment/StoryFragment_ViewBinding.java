/*
 * Binds StoryFragment's RecyclerView field to its view in the inflated layout and clears it again
 * on unbind.
 */
package com.prisano.biz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class StoryFragment_ViewBinding implements Unbinder {
	private StoryFragment target;

	@UiThread
	public StoryFragment_ViewBinding(StoryFragment target, View source) {
		this.target = target;
		// Throws if the layout has no view with this id or the view is not a RecyclerView.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StoryFragment target = this.target;
		// A second unbind throws, because the first one has already cleared target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.mRecyclerView = null;
	}
}
