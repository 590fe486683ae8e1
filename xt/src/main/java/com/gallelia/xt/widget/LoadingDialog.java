package com.gallelia.xt.widget;

// Stands in for xt's missing LoadingDialog, with the members its callers use.
public class LoadingDialog extends android.app.Dialog {
    public LoadingDialog(android.content.Context context) {
        super(context);
    }
}
