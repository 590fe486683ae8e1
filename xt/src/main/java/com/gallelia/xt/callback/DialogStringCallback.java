/*
 * An OkGo string callback that shows a spinner ProgressDialog while a request runs and turns
 * failures into user feedback. onStart shows the dialog, onFinish dismisses it, and onError sorts
 * the response's exception by type. Network, timeout and parse errors become fixed toasts. An
 * IllegalStateException is read as carrying a server status code in its message, and
 * errorException turns that code into a login prompt, an update check or a toast.
 */
package com.gallelia.xt.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;

import com.google.gson.JsonSyntaxException;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 描   述: 带加载中dialog的网络请求回调处理
 */
public abstract class DialogStringCallback extends StringCallback {
    private ProgressDialog dialog;
    private Context mContext;

    /**
     * Builds a title-less spinner dialog that is not dismissed by touches outside it, with a
     * default loading message. The context is kept for the dialogs and activity launches in
     * errorException.
     */
    public DialogStringCallback(Context context) {
        this.mContext = context;
        this.dialog = new ProgressDialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.setMessage("加载中...");
    }

    /**
     * Same setup as the one-argument constructor, but with a message chosen by the caller.
     */
    public DialogStringCallback(Context context, String message) {
        this.mContext = context;
        this.dialog = new ProgressDialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.setMessage(message);
    }

    /**
     * 开始请求启动Dialog
     */
    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // The isShowing check keeps a repeated onStart from calling show on a dialog that is
        // already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 请求结束dismiss Dialog
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 请求错误提示信息
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
            // IllegalStateException is tested first because its message is parsed as a status
            // code; every other type maps to a fixed toast.
            if (exception instanceof IllegalStateException) {
                errorException(exception);
            } else if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
                ToastUtil.showToast("网络连接失败！请检查网络！");
            } else if (exception instanceof SocketTimeoutException) {
                ToastUtil.showToast("连接超时！请稍后重试！");
            } else if (exception instanceof JsonSyntaxException) {
                ToastUtil.showToast("数据解析错误！");
            } else {
                ToastUtil.showToast("请求数据失败！");
            }
        }
    }

    /**
     * 错误提示信息，异常信息格式为 "状态码 regex 消息"
     */
    private void errorException(Throwable exception) {
        // Splits on the literal " regex " separator. For example, "301 regex expired" gives code
        // "301" and message "expired". A message without the separator leaves message null, so the
        // 500 and default branches then show nothing.
        String[] splitRes = exception.getMessage().split(" regex ");
        String error = splitRes[0];
        String message = null;
        if (splitRes.length > 1) {
            message = splitRes[1];
        }
        switch (error) {
            case "301"://未登录
                // For code 301 a two-button dialog is shown, and its click listener opens
                // LoginActivity from the stored context.
                AlertDialogUtils.showDoubleButtonDialog(mContext, false, "登录信息已过期！请重新登录！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(loginIntent);
                    }
                });
                break;
            case "500"://捕获到的错误
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
                break;
            case "911"://展示强制更新的对话框
                // Code 911 asks the user first and calls getServiceAppVersion with 3 only when the
                // listener fires. Code 917 calls it with 4 at once, with no prompt.
                AlertDialogUtils.showDoubleButtonDialog(mContext, false, "提示", "当前APP版本过低，该功能暂时无法使用", "取消", "立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.getServiceAppVersion(mContext, 3);
                    }
                });
                break;
            case "917"://过低版本
                CommonUtils.getServiceAppVersion(mContext, 4);
                break;
            // Unknown codes behave like 500: the server message is toasted if there is one.
            default:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
                break;
        }
    }
}
