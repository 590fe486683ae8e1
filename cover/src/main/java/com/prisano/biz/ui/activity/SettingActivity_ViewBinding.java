/*
 * Wires SettingActivity's six view fields and its click handling from a view tree. It keeps its
 * own references to the six clickable views so unbind can detach their listeners. Construction
 * looks views up by id, and findRequiredView throws if an id is absent, so the layout must already
 * be in place. unbind nulls the activity fields and listeners and may run only once per binding.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private SettingActivity activity;
    private View clearView;
    private View logoutView;
    private View qaView;
    private View updateView;
    private View aboutView;
    private View adviceView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity activity) {
        // The decor view is used as the search root, so setContentView must have run before this
        // constructor.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity activity, View source) {
        this.activity = activity;
        activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // Clear, logout and Q&A are both a field and a click target. The view is found once, then
        // cast for the field. The description strings only feed error messages.
        View v1 = Utils.findRequiredView(source, R.id.tv_clear_more, "field 'mTvClear' and method 'onViewClick'");
        activity.mTvClear = Utils.castView(v1, R.id.tv_clear_more, "field 'mTvClear'", TextView.class);
        clearView = v1;
        // Each clickable view gets its own listener instance, built with this binding and the
        // activity.
        v1.setOnClickListener(new SettingViewClickListener(this, activity));
        activity.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_more, "field 'mTvVersion'", TextView.class);
        activity.mIvVersionNew = Utils.findRequiredViewAsType(source, R.id.iv_version_new_more, "field 'mIvVersionNew'", ImageView.class);
        View v2 = Utils.findRequiredView(source, R.id.btn_logout_more, "field 'mButton' and method 'onViewClick'");
        activity.mButton = Utils.castView(v2, R.id.btn_logout_more, "field 'mButton'", MaterialButton.class);
        logoutView = v2;
        v2.setOnClickListener(new SettingLogoutClickListener(this, activity));
        View v3 = Utils.findRequiredView(source, R.id.tv_qa_more, "field 'mTvQaMore' and method 'onViewClick'");
        activity.mTvQaMore = Utils.castView(v3, R.id.tv_qa_more, "field 'mTvQaMore'", TextView.class);
        qaView = v3;
        v3.setOnClickListener(new SettingQaClickListener(this, activity));
        // About, feedback and update have no activity field. Only the binding holds these views,
        // which it needs so unbind can detach their listeners.
        View v4 = Utils.findRequiredView(source, R.id.tv_about_more, "method 'onViewClick'");
        aboutView = v4;
        v4.setOnClickListener(new SettingAboutClickListener(this, activity));
        View v5 = Utils.findRequiredView(source, R.id.tv_advice_more, "method 'onViewClick'");
        adviceView = v5;
        v5.setOnClickListener(new SettingAdviceClickListener(this, activity));
        View v6 = Utils.findRequiredView(source, R.id.tv_update_more, "method 'onViewClick'");
        updateView = v6;
        v6.setOnClickListener(new SettingUpdateClickListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity source = this.activity;
        // A second unbind reaches this check with a null activity and throws.
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference before the rest of the teardown makes any later call fail the
        // check above.
        this.activity = null;

        source.mTitleBar = null;
        source.mTvClear = null;
        source.mTvVersion = null;
        source.mIvVersionNew = null;
        source.mButton = null;
        source.mTvQaMore = null;
        // Each listener is detached before the view reference is dropped, so the views no longer
        // hold listener objects that reference the activity.
        clearView.setOnClickListener(null);
        clearView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        qaView.setOnClickListener(null);
        qaView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        adviceView.setOnClickListener(null);
        adviceView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}
