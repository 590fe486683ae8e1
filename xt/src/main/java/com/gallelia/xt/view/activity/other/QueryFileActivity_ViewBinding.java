/*
 * Binds the file picker's header text and recycler view into the activity's fields. Clicks on the
 * header call onViewClick. Unbind only drops the activity reference.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class QueryFileActivity_ViewBinding<T extends QueryFileActivity> implements Unbinder {
    protected T target;

    private View headView;

    @UiThread
    public QueryFileActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // The header is both a field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.at_query_file_tv_head, "field 'mAtQueryFileTvHead' and method 'onViewClick'");
        target.mAtQueryFileTvHead = Utils.castView(view, R.id.at_query_file_tv_head, "field 'mAtQueryFileTvHead'", TextView.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClick takes no argument, so the clicked view is not passed on.
                target.onViewClick();
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_query_file_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
