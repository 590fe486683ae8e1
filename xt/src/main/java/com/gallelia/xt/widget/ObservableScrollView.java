package com.gallelia.xt.widget;

// Stands in for xt's missing ObservableScrollView, with the members its callers use.
public class ObservableScrollView extends android.widget.ScrollView {
    public ObservableScrollView(android.content.Context context) {
        super(context);
    }

    public ObservableScrollView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
