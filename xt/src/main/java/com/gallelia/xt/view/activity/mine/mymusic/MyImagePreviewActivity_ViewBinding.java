/*
 * Binds the views of a MyImagePreviewActivity layout to its fields and wires two click handlers,
 * then undoes this in unbind. The constructor looks up each required view in the source view and
 * assigns it to the target. It attaches debounced listeners that call deledtImage and savePic. It
 * keeps the two clicked views so that unbind can detach their listeners. unbind clears the
 * target's fields, both listeners and the stored target.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ninegridview.preview.HackyViewPager;

public class MyImagePreviewActivity_ViewBinding<T extends MyImagePreviewActivity> implements Unbinder {
    protected T target;
    private View leftView;
    private View rightView;

    @UiThread
    public MyImagePreviewActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.tvPager = Utils.findRequiredViewAsType(source, R.id.at_image_tv_pager, "field 'tvPager'", TextView.class);
        // The view is found once and used twice: it is cast into tvLeft and it also carries the
        // click listener. The description string names both uses for the error message shown when
        // the view is missing.
        View view = Utils.findRequiredView(source, R.id.at_image_tv_left, "field 'tvLeft' and method 'deledtImage'");
        target.tvLeft = Utils.castView(view, R.id.at_image_tv_left, "field 'tvLeft'", TextView.class);
        // Kept only so that unbind can remove this listener after the target's fields are cleared.
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deledtImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.at_image_tv_right, "field 'tvRight' and method 'savePic'");
        target.tvRight = Utils.castView(view, R.id.at_image_tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savePic();
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After a first unbind, target is null, so a second call returns here before it reaches
        // leftView and rightView, which are already null.
        if (target == null) {
            return;
        }
        target.viewPager = null;
        target.tvPager = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.rootView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        this.target = null;
    }
}
