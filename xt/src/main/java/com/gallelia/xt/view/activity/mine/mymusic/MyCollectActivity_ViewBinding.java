/*
 * Wires the three collection entries found under source to the activity's goCollectWork,
 * goCollectCooper and goCollectMV handlers, and keeps each view so unbind can detach its listener
 * and drop the references.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
    protected T target;

    /**
     * Each view is stored only so unbind can remove the click listener that captures target.
     */
    private View myCollectWorkView;

    private View myCollectCooperView;

    private View myCollectMvView;

    /**
     * findRequiredView throws if an id is missing from source, so a layout without any of the
     * three entries fails here rather than on the first tap. DebouncingOnClickListener drops rapid
     * repeat clicks.
     */
    @UiThread
    public MyCollectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.my_collect_work, "method 'goCollectWork'");
        myCollectWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goCollectWork();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collect_cooper, "method 'goCollectCooper'");
        myCollectCooperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goCollectCooper();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collect_mv, "method 'goCollectMV'");
        myCollectMvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goCollectMV();
            }
        });
    }

    /**
     * A null target means unbind already ran, so a second call returns early instead of touching
     * the already nulled view fields. Clearing the listeners releases the anonymous classes that
     * reference target.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            return;
        }
        myCollectWorkView.setOnClickListener(null);
        myCollectWorkView = null;
        myCollectCooperView.setOnClickListener(null);
        myCollectCooperView = null;
        myCollectMvView.setOnClickListener(null);
        myCollectMvView = null;
        this.target = null;
    }
}
