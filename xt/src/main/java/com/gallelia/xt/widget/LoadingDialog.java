/*
 * Makes a title-less dialog showing only a spinner, which an outside touch does not close.
 */
package com.gallelia.xt.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

// Loading dialog (a spinner).
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // The feature is requested before setContentView, which is the order Dialog requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Only outside touches are blocked; cancelable is left as is, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false);
    }
}
