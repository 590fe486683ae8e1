/*
 * Connects MineMyWorksRecordActivity's annotated fields to views in the given source view and
 * clears them again on unbind. tvNewRecord doubles as the click target that calls onViewClick. The
 * header fields are not touched here. unbind clears the fields and the click listener and can be
 * called only once.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MineMyWorksRecordActivity_ViewBinding<T extends MineMyWorksRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener it installed.
     */
    private View clickView;

    @UiThread
    public MineMyWorksRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.at_mine_my_works_record_tv_new, "field 'tvNewRecord' and method 'onViewClick'");
        target.tvNewRecord = Utils.castView(view, R.id.at_mine_my_works_record_tv_new, "field 'tvNewRecord'", TextView.class);
        clickView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so onViewClick
        // is not run twice for one burst of taps.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });

        target.llRecord = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_fl, "field 'llRecord'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNewRecord = null;
        target.llRecord = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listener drops its reference to target, the activity.
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
