/*
 * Binds the list view of YueScrollObservableThreeFragment to the layout's R.id.layout_list_view
 * and clears that binding again on unbind.
 */
package com.gallelia.xt.view.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class YueScrollObservableThreeFragment_ViewBinding<T extends YueScrollObservableThreeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public YueScrollObservableThreeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no RecyclerView under this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the target reference was already cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
