/*
 * Sets MsgXTActivity's title bar and list fields from views in its layout, and nulls them in
 * unbind. The one-argument form searches the window's decor view. Since unbind clears the target
 * first, a second call throws IllegalStateException.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class MsgXTActivity_ViewBinding implements Unbinder {

		private MsgXTActivity target;

		@UiThread
		public MsgXTActivity_ViewBinding(MsgXTActivity target) {
				this(target, target.getWindow().getDecorView());
		}

		@UiThread
		public MsgXTActivity_ViewBinding(MsgXTActivity target, View source) {
				this.target = target;

				// Throws, naming the field, when the id is missing or the view has another type.
				target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
				target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRecyclerView'", RecyclerView.class);
		}

		@Override
		@CallSuper
		public void unbind() {
				MsgXTActivity target = this.target;
				if (target == null) throw new IllegalStateException("Bindings already cleared.");
				this.target = null;

				target.mTitleBar = null;
				target.mRecyclerView = null;
		}
}
