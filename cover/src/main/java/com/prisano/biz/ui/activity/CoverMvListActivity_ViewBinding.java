/*
 * Binds the RecyclerView and TitleBar to the activity's fields by id. If a view is missing or has
 * the wrong type, it fails with a message naming the field. unbind clears both fields and may be
 * called only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverMvListActivity_ViewBinding implements Unbinder {
    private CoverMvListActivity target;

    @UiThread
    public CoverMvListActivity_ViewBinding(CoverMvListActivity target) {
        // Uses the window's decor view as the root searched for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverMvListActivity_ViewBinding(CoverMvListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_mv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverMvListActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleBar = null;
    }
}
