/*
 * Connects BalanceActivity to its layout. The constructor finds each required view by id in
 * source, casts it to the field's type, assigns it, and wires the check view to goIncome through a
 * debouncing click listener. unbind reverses this by clearing every field and the listener, and it
 * may run only once.
 */
package com.gallelia.xt.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.observableview.ObservableRecyclerView;

/**
 * The activity's fields and goIncome are package-private, which lets this class in the same
 * package assign and call them.
 */
public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View headerCheckView;

    @UiThread
    public BalanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another type, so the layout and fields must match.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.playlist_orv, "field 'mRecyclerView'", ObservableRecyclerView.class);
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.base_toolbar_ll, "field 'titleLl'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.base_toolbar_iv_back, "field 'ivBack'", ImageView.class);
        target.tryAgain = Utils.findRequiredViewAsType(source, R.id.try_again, "field 'tryAgain'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_tv_title, "field 'tvTitle'", TextView.class);
        target.loadFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'loadFrameLayout'", FrameLayout.class);
        target.headerViewContent = Utils.findRequiredViewAsType(source, R.id.balance_headerview, "field 'headerViewContent'", FrameLayout.class);
        target.headerDetail = Utils.findRequiredViewAsType(source, R.id.balance_head_detail, "field 'headerDetail'", LinearLayout.class);
        target.tvBalanceTotal = Utils.findRequiredViewAsType(source, R.id.balance_head_tv_total, "field 'tvBalanceTotal'", TextView.class);
        target.tvNoSettle = Utils.findRequiredViewAsType(source, R.id.balance_head_tv_nosettle, "field 'tvNoSettle'", TextView.class);
        headerCheckView = Utils.findRequiredView(source, R.id.balance_headerview_check, "method 'goIncome'");
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
        // handing the click to goIncome.
        headerCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.goIncome();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.titleLl = null;
        target.ivBack = null;
        target.tryAgain = null;
        target.tvTitle = null;
        target.loadFrameLayout = null;
        target.headerViewContent = null;
        target.headerDetail = null;
        target.tvBalanceTotal = null;
        target.tvNoSettle = null;

        headerCheckView.setOnClickListener(null);
        headerCheckView = null;

        // Clearing target marks the binding as spent and releases the activity reference.
        this.target = null;
    }
}
