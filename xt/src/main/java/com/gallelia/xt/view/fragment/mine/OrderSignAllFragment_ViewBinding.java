/*
 * Connects OrderSignAllFragment to its inflated view: the constructor finds the RecyclerView by id
 * and stores it in mRecyclerView, failing if the view is missing, and unbind clears that field and
 * the target.
 */
package com.gallelia.xt.view.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

@SuppressWarnings("unchecked")

public class OrderSignAllFragment_ViewBinding<T extends OrderSignAllFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderSignAllFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_order_sign_all_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind does nothing, because target is null after the first.
        if (target != null) {
            target.mRecyclerView = null;
            target = null;
        }
    }

}
