/*
 * Butter Knife view binding for WebPreviewFileActivity: the constructor finds the preview view and
 * the three tappable views in source, assigns them to the target's fields, and routes clicks on
 * those three to target.onViewClick. unbind reverses this by clearing the target's fields,
 * detaching each click listener and dropping the stored view references. The target must be bound
 * exactly once before unbind, and unbind may run only once.
 */
package com.gallelia.xt.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.X5PreviewFileView;

public class WebPreviewFileActivity_ViewBinding<T extends WebPreviewFileActivity> implements Unbinder {
    protected T target;
    /**
     * Each clickable view is kept here so unbind can detach its listener after the target's fields
     * are cleared.
     */
    private View tvLeftView;

    private View tvRightView;

    private View ivCloseView;

    @UiThread
    public WebPreviewFileActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPreviewFileView = Utils.findRequiredViewAsType(source, R.id.at_web_preview_webview, "field 'mPreviewFileView'", X5PreviewFileView.class);
        View tvLeft = Utils.findRequiredView(source, R.id.at_web_preview_tv_left, "field 'tvLeft' and method 'onViewClick'");
        target.tvLeft = Utils.castView(tvLeft, R.id.at_web_preview_tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = tvLeft;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send two
        // checkApplyStatus requests.
        tvLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View tvRight = Utils.findRequiredView(source, R.id.at_web_preview_tv_right, "field 'tvRight' and method 'onViewClick'");
        target.tvRight = Utils.castView(tvRight, R.id.at_web_preview_tv_right, "field 'tvRight'", TextView.class);
        this.tvRightView = tvRight;
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View ivClose = Utils.findRequiredView(source, R.id.at_web_preview_iv_close, "field 'ivClose' and method 'onViewClick'");
        target.ivClose = Utils.castView(ivClose, R.id.at_web_preview_iv_close, "field 'ivClose'", ImageView.class);
        this.ivCloseView = ivClose;
        ivClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPreviewFileView = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.ivClose = null;

        // Removing the listener releases the anonymous class holding target, so the view no longer
        // references the activity.
        this.tvLeftView.setOnClickListener(null);

        this.tvLeftView = null;

        this.tvRightView.setOnClickListener(null);

        this.tvRightView = null;

        this.ivCloseView.setOnClickListener(null);

        this.ivCloseView = null;

        // Clearing target makes a later unbind throw at the check above.
        this.target = null;
    }
}
