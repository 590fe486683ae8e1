/*
 * Adds a modal spinner dialog to JsonCallback: the dialog is built once in the constructor, shown
 * in onStart and dismissed in onFinish, in each case after the parent's handling.
 */
package com.gallelia.xt.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.lzy.okgo.request.base.Request;

// JsonCallback that shows a loading dialog while the request runs.
public abstract class DialogJsonCallback<T> extends JsonCallback<T> {
    private ProgressDialog dialog;

    public DialogJsonCallback(Context context) {
        super(context);
        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not dismiss it, so it stays up until onFinish.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("加载中...");
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The isShowing guard prevents a second show if onStart runs again before finishing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
