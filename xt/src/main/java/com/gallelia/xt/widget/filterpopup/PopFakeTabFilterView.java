package com.gallelia.xt.widget.filterpopup;

// Stands in for xt's missing PopFakeTabFilterView, with the members its callers use.
public class PopFakeTabFilterView extends android.widget.LinearLayout {
    public PopFakeTabFilterView(android.content.Context context) {
        super(context);
    }

    public PopFakeTabFilterView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
