/*
 * Binds the fragment's RecyclerView. The constructor looks up the required view by id and assigns
 * it to the target's mRecyclerView. unbind then clears that field and the stored target.
 */
package com.gallelia.xt.view.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class OrderDemandAllFragment_ViewBinding<T extends OrderDemandAllFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderDemandAllFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_order_sign_all_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
