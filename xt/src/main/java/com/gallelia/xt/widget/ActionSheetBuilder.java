/*
 * Gives ActionSheetDialog.ActionSheetBuilder a top-level name; it only passes the context on.
 */
package com.gallelia.xt.widget;

import android.content.Context;

// Action-sheet builder (same as ActionSheetDialog.ActionSheetBuilder).
public class ActionSheetBuilder extends ActionSheetDialog.ActionSheetBuilder {
    public ActionSheetBuilder(Context context) {
        super(context);
    }
}
