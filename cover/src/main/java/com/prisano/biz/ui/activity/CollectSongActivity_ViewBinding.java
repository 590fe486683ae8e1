/*
 * Connects CollectSongActivity's view fields to the views in its layout and sends clicks on the
 * delete button to onBtnClick. The constructor does all of the binding. unbind clears the fields
 * and the click listener, and it may run only once per binding.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CollectSongActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private CollectSongActivity target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View btnDeleteView;

    @UiThread
    public CollectSongActivity_ViewBinding(final CollectSongActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field if the view is missing from source or has the wrong
        // type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect_list, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete_collect_list, "field 'mBtnDelete' and method 'onBtnClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete_collect_list, "field 'mBtnDelete'", TextView.class);
        btnDeleteView = view;
        // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick
        // succession, so one tap opens only one confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectSongActivity target = this.target;
        // A second unbind call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mBtnDelete = null;

        // Removing the listener drops the anonymous listener's reference to the activity, so the
        // view no longer keeps the activity in memory.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
