/*
 * Static helpers that build an AlertDialog, show it at once and return it. Six of the
 * double-button overloads funnel into the seven-argument form, which fills in default title and
 * button labels. The single-button and key-listener variants build their dialogs directly, passing
 * values through unchanged. With default labels, the negative button has no listener, so it only
 * dismisses.
 */
package com.gallelia.xt.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

// Confirm/notice dialog helper.
public class AlertDialogUtils {

    /**
     * Null or empty button texts fall back to the default labels, and a null title or message is
     * left out instead of being set.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, boolean cancelable, String title, String message,
                                                     String negative, String positive, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable)
                .setNegativeButton(negative == null || negative.isEmpty() ? "取消" : negative, null)
                .setPositiveButton(positive == null || positive.isEmpty() ? "确定" : positive, listener);
        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);
        return builder.show();
    }

    /**
     * Cancelability comes from the flag; title and both labels use the defaults.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, boolean cancelable, String message, DialogInterface.OnClickListener listener) {
        return showDoubleButtonDialog(context, cancelable, "提示", message, null, null, listener);
    }

    /**
     * Caller's title with default button labels.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, boolean cancelable, String title, String message, DialogInterface.OnClickListener listener) {
        return showDoubleButtonDialog(context, cancelable, title, message, null, null, listener);
    }

    /**
     * Always cancelable, with caller-chosen title and labels.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, String title, String message, String negative, String positive, DialogInterface.OnClickListener listener) {
        return showDoubleButtonDialog(context, true, title, message, negative, positive, listener);
    }

    /**
     * Always cancelable, with the default title and caller-chosen labels.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, String message, String negative, String positive, DialogInterface.OnClickListener listener) {
        return showDoubleButtonDialog(context, true, "提示", message, negative, positive, listener);
    }

    /**
     * Always cancelable, caller's title, default labels.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return showDoubleButtonDialog(context, true, title, message, null, null, listener);
    }

    /**
     * Shortest form: cancelable, default title and labels.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return showDoubleButtonDialog(context, true, "提示", message, null, null, listener);
    }

    /**
     * The caller's view sits in the dialog's body; the positive listener gets only the dialog and
     * button, so it has to read any input from the view itself.
     */
    public static AlertDialog showDoubleButtonInputDialog(Context context, String title, String message, View view, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(view)
                .setNegativeButton("取消", null).setPositiveButton("确定", listener);
        return builder.show();
    }

    public static AlertDialog showSingleButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        // Single confirm button; title and message go to the builder as given, with no fallbacks.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener);
        return builder.show();
    }

    public static AlertDialog showSingleButtonDialog(Context context, boolean cancelable, String message, DialogInterface.OnClickListener listener) {
        // Cancelability is set on the dialog after it is shown, so it applies to the visible
        // dialog.
        AlertDialog dialog = showSingleButtonDialog(context, "提示", message, listener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * No defaults are applied; the key listener receives key presses while the dialog is showing,
     * for example the back key.
     */
    public static AlertDialog showSingleButtonDialog(Context context, boolean cancelable, String title, String message, String button,
                                                     DialogInterface.OnClickListener listener, DialogInterface.OnKeyListener keyListener) {
        return new AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setMessage(message)
                .setPositiveButton(button, listener).setOnKeyListener(keyListener).show();
    }

    /**
     * Each button has its own listener and label with no fallback, plus an optional key listener.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, boolean cancelable, String title, String message,
                                                     String negative, DialogInterface.OnClickListener negativeListener,
                                                     String positive, DialogInterface.OnClickListener positiveListener,
                                                     DialogInterface.OnKeyListener keyListener) {
        return new AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setMessage(message)
                .setNegativeButton(negative, negativeListener).setPositiveButton(positive, positiveListener)
                .setOnKeyListener(keyListener).show();
    }

    /**
     * Single button with the default title.
     */
    public static AlertDialog showSingleButtonDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return showSingleButtonDialog(context, "提示", message, listener);
    }
}
