package com.gallelia.xt.widget;

// Stands in for xt's missing PopupMenuWindow, with the members its callers use.
public class PopupMenuWindow extends android.widget.PopupWindow {
    public PopupMenuWindow(android.content.Context context) {
        super(context);
    }
}
