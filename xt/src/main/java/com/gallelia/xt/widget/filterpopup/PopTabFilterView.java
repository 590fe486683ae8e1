package com.gallelia.xt.widget.filterpopup;

// Stands in for xt's missing PopTabFilterView, with the members its callers use.
public class PopTabFilterView extends android.widget.LinearLayout {
    public PopTabFilterView(android.content.Context context) {
        super(context);
    }

    public PopTabFilterView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
