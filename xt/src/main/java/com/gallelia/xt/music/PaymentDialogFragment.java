/*
 * Shows an alert saying whether a payment finished, with one button that closes it.
 */
package com.gallelia.xt.music;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

// Payment result dialog (paid or not).
public class PaymentDialogFragment extends DialogFragment {

    /**
     * Stores the flag in the fragment arguments so it is still there when the dialog is recreated.
     */
    public static PaymentDialogFragment newInstance(boolean success) {
        PaymentDialogFragment fragment = new PaymentDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("success", success);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments count as a failed payment, which gives the not-completed message.
        boolean success = getArguments() != null && getArguments().getBoolean("success");
        return new AlertDialog.Builder(getActivity()).setMessage(success ? "支付成功" : "支付未完成")
                .setPositiveButton("确定", null).create();
    }
}
