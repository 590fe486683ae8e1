/*
 * Binds the update dialog's views into the fragment's package-visible fields by resource ID and
 * attaches click listeners to the cancel and confirm buttons. It keeps those two views so that
 * unbind can detach the listeners and clear every bound field.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.prisano.business.R;

public class AppUpdateDialogFragment_ViewBinding implements Unbinder {
    private AppUpdateDialogFragment target;
    private View cancelView, ensureView;

    @UiThread
    public AppUpdateDialogFragment_ViewBinding(AppUpdateDialogFragment appUpdateDialogFragment, View root) {
        this.target = appUpdateDialogFragment;
        appUpdateDialogFragment.mTvTitle = Utils.findRequiredViewAsType(root, R.id.tv_title_update, "field 'mTvTitle'", TextView.class);
        appUpdateDialogFragment.mProgressBar = Utils.findRequiredViewAsType(root, R.id.pb_update, "field 'mProgressBar'", ProgressBar.class);
        appUpdateDialogFragment.mTvContent = Utils.findRequiredViewAsType(root, R.id.tv_content_update, "field 'mTvContent'", TextView.class);
        // The button is looked up as a plain View first so it can be cast into mBtnCancel and also
        // kept in cancelView for unbind; the description string is what Butter Knife reports if
        // the ID is missing.
        View cancelButton = Utils.findRequiredView(root, R.id.btn_cancel_update, "field 'mBtnCancel' and method 'onCancelClick'");
        appUpdateDialogFragment.mBtnCancel = Utils.castView(cancelButton, R.id.btn_cancel_update, "field 'mBtnCancel'", MaterialButton.class);
        this.cancelView = cancelButton;
        cancelButton.setOnClickListener(new CancelClickListener(this, appUpdateDialogFragment));
        // Same pattern as the cancel button: one lookup feeds both the mBtnEnsure field and
        // ensureView.
        View ensureButton = Utils.findRequiredView(root, R.id.btn_ensure_update, "field 'mBtnEnsure' and method 'onEnsureClick'");
        appUpdateDialogFragment.mBtnEnsure = Utils.castView(ensureButton, R.id.btn_ensure_update, "field 'mBtnEnsure'", MaterialButton.class);
        this.ensureView = ensureButton;
        ensureButton.setOnClickListener(new AppUpdateEnsureClickListener(this, appUpdateDialogFragment));
    }

    @Override
    @CallSuper
    public void unbind() {
        AppUpdateDialogFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound at
        // most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTitle = null;
        target.mProgressBar = null;
        target.mTvContent = null;
        target.mBtnCancel = null;
        target.mBtnEnsure = null;
        // Listeners are cleared before the view references are dropped, because the references are
        // needed to reach the views.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.ensureView.setOnClickListener(null);
        this.ensureView = null;
    }
}
