/*
 * Binds FileManagerActivity's annotated views and its tips click handler onto the activity
 * instance, and undoes both in unbind.
 */
package com.gallelia.xt.music.filemanager;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class FileManagerActivity_ViewBinding<T extends FileManagerActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove its click listener.
     */
    private View tipsView;

    /**
     * Each required lookup throws if the id is missing or has the wrong type. The tips listener is
     * debounced, so a tap that follows too closely on an earlier one does not call goTips again.
     */
    @UiThread
    public FileManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.my_filemanager_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.my_filemanager_viewpager, "field 'mViewPager'", ViewPager.class);
        target.bottomLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_bottom_control, "field 'bottomLl'", LinearLayout.class);
        target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvCount'", TextView.class);
        target.tvSend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        tipsView = butterknife.internal.Utils.findRequiredView(source, R.id.my_filemanager_tips, "method 'goTips'");
        tipsView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goTips();
            }
        });
    }

    public void unbind() {
        // A second call finds target null and throws, so unbind runs once per binding. It nulls
        // every field it set and removes the tips listener, which would otherwise keep pointing at
        // the activity.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTabLayout = null;
            target.mViewPager = null;
            target.bottomLl = null;
            target.tvCount = null;
            target.tvSend = null;
            tipsView.setOnClickListener(null);
            tipsView = null;
            this.target = null;
        }
    }
}
