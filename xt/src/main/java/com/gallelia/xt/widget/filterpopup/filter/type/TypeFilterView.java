package com.gallelia.xt.widget.filterpopup.filter.type;

// Stands in for xt's missing TypeFilterView, with the members its callers use.
public class TypeFilterView extends android.widget.LinearLayout {
    public TypeFilterView(android.content.Context context) {
        super(context);
    }

    public TypeFilterView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
