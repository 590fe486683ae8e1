package com.gallelia.xt.widget;

import android.content.Context;

// Stands in for xt's missing action-sheet builder (same as ActionSheetDialog.ActionSheetBuilder).
public class ActionSheetBuilder extends ActionSheetDialog.ActionSheetBuilder {
    public ActionSheetBuilder(Context context) {
        super(context);
    }
}
