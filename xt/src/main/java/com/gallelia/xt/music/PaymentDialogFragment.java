package com.gallelia.xt.music;

// Stands in for xt's missing PaymentDialogFragment, with the members its callers use.
public class PaymentDialogFragment extends android.support.v4.app.DialogFragment {
}
