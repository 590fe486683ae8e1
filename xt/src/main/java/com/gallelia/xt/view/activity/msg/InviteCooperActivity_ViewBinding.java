/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of InviteCooperActivity to the my_works_rv
 * and my_works_srl views of the given tree, and unbind clears both fields.
 */
package com.gallelia.xt.view.activity.msg;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class InviteCooperActivity_ViewBinding<T extends InviteCooperActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InviteCooperActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when no view has this id or the view is of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_works_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_works_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, since the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        this.target = null;
    }
}
