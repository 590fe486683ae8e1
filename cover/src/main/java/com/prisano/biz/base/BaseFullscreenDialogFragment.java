package com.prisano.biz.base;

import android.app.Dialog;
import android.view.ViewGroup;

// Base of the cover dialogs that cover the whole screen.
public abstract class BaseFullscreenDialogFragment extends BaseDialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
