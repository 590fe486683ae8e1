/*
 * Builds bottom-anchored dialogs from a builder that collects an optional title, item rows and the
 * two cancel flags. build() lays out a white vertical column: a grey title row when a title is
 * set, then one row per item in the order added, then a "取消" row that dismisses. Tapping an item
 * that has a listener dismisses the dialog and then calls the listener's fire(). create() returns
 * build(), and show() builds a new dialog and shows it.
 */
package com.gallelia.xt.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Bottom action sheet: optional title, item rows, a cancel row.
public class ActionSheetDialog extends Dialog {

    /**
     * These two nested classes add nothing to the top-level listener, so instances of either can
     * be passed to addItem.
     */
    public abstract static class ActionSheetListener extends com.gallelia.xt.widget.ActionSheetListener {
    }

    public abstract static class OnSheetItemClickListener extends com.gallelia.xt.widget.ActionSheetListener {
    }

    /**
     * Private, so dialogs are made only through the builder.
     */
    private ActionSheetDialog(Context context) {
        super(context);
    }

    public static class ActionSheetBuilder {
        private final Context context;
        /**
         * Each entry is {String name, Integer color resource id, listener or null}; build() casts
         * by that index order.
         */
        private final List<Object[]> items = new ArrayList<>();
        private String title;
        /**
         * Both default to true: back and an outside touch dismiss unless they are turned off.
         */
        private boolean cancelable = true, outside = true;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ActionSheetBuilder setCanceledOnTouchOutside(boolean outside) {
            this.outside = outside;
            return this;
        }

        /**
         * An item added without a listener gets no click handler, so tapping it neither acts nor
         * closes the sheet.
         */
        public ActionSheetBuilder addItem(String name, int colorRes) {
            return addItem(name, colorRes, null);
        }

        public ActionSheetBuilder addItem(String name, int colorRes, com.gallelia.xt.widget.ActionSheetListener listener) {
            items.add(new Object[]{name, colorRes, listener});
            return this;
        }

        public ActionSheetBuilder addSheetItem(String name, int colorRes, com.gallelia.xt.widget.ActionSheetListener listener) {
            return addItem(name, colorRes, listener);
        }

        public ActionSheetDialog build() {
            final ActionSheetDialog dialog = new ActionSheetDialog(context);
            // The no-title feature must be requested before setContentView, which comes later in
            // build().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // The title row is grey and has no click handler.
            if (title != null) root.addView(row(title, Color.GRAY));
            for (Object[] item : items) {
                final com.gallelia.xt.widget.ActionSheetListener listener = (com.gallelia.xt.widget.ActionSheetListener) item[2];
                // colorRes goes through ContextCompat.getColor, so it must be a color resource id,
                // not an ARGB value.
                TextView tv = row((String) item[0], ContextCompat.getColor(context, (Integer) item[1]));
                // The dialog is dismissed before the listener fires, so the listener runs with the
                // sheet already closing.
                if (listener != null) tv.setOnClickListener(v -> {
                    dialog.dismiss();
                    listener.fire();
                });
                root.addView(tv);
            }
            // The cancel row is always appended last, whether or not any items were added.
            TextView cancel = row("取消", Color.DKGRAY);
            cancel.setOnClickListener(v -> dialog.dismiss());
            root.addView(cancel);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outside);
            Window window = dialog.getWindow();
            // When the window exists, the sheet is pinned to the bottom and stretched to full
            // width, with its height wrapping the rows.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public ActionSheetDialog create() {
            return build();
        }

        public ActionSheetDialog show() {
            ActionSheetDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private TextView row(String text, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            // A 14dp padding is converted to pixels; at density 3 it becomes 42 px on every side.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }
    }

    /**
     * Another alias; it inherits every builder method unchanged.
     */
    public static class Builder extends ActionSheetBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
