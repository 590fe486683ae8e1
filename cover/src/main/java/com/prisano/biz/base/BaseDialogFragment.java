/*
 * Builds an untitled dialog around a subclass layout bound with ButterKnife, and makes its window
 * transparent and full-width on each start. initView runs once the view is created and by default
 * forwards to initViews, so a subclass may override either one. One progress dialog is created on
 * first use and shown as a child fragment. The same dialog is then reused for every later show and
 * hide.
 */
package com.prisano.biz.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prisano.biz.ui.fragment.dialog.ProgressDialogFragment;
import com.prisano.biz.util.ToastUtils;

// Base of the cover dialogs: untitled full-width dialog with a transparent window, layout bound with ButterKnife.
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and released and cleared in onDestroyView.
     */
    private Unbinder unbinder;
    private ProgressDialogFragment progressDialog;

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, so it is done
        // as soon as the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // full width, as BaseBottomDialogFragment's, so the window doesn't wrap its words
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // super dismisses the dialog, whose onDismiss may still read the bound views
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance("加载中 …");
        }
        // The isAdded check keeps a repeated call from showing the same fragment again while it is
        // already up.
        if (!progressDialog.isAdded()) {
            progressDialog.show(getChildFragmentManager(), ProgressDialogFragment.class.getName());
        }
    }

    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isAdded()) {
            // Dismissing while allowing state loss lets hide work even after the host has saved
            // its state.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * showLoading2 and hideLoading are aliases, so callers that use either name reach the same
     * single dialog.
     */
    public void showLoading2() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Does nothing by default.
     */
    public void showEmpty() {
    }
}
