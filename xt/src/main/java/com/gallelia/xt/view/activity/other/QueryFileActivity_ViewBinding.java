package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.gallelia.xt.R;

public class QueryFileActivity_ViewBinding<T extends QueryFileActivity> implements Unbinder {
    protected T target;

    private View headView;

    @UiThread
    public QueryFileActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        view = b.a(source, R.id.at_query_file_tv_head, "field 'mAtQueryFileTvHead' and method 'onViewClick'");
        target.mAtQueryFileTvHead = b.b(view, R.id.at_query_file_tv_head, "field 'mAtQueryFileTvHead'", TextView.class);
        headView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onViewClick();
            }
        });

        target.mRecyclerView = b.a(source, R.id.at_query_file_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

}
