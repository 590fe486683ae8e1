package com.gallelia.xt.widget;

// Stands in for xt's missing MyListView, with the members its callers use.
public class MyListView extends android.widget.ListView {
    public MyListView(android.content.Context context) {
        super(context);
    }

    public MyListView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
