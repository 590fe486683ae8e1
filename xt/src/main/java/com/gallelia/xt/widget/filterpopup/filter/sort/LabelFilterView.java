package com.gallelia.xt.widget.filterpopup.filter.sort;

// Stands in for xt's missing LabelFilterView, with the members its callers use.
public class LabelFilterView extends android.widget.LinearLayout {
    public LabelFilterView(android.content.Context context) {
        super(context);
    }

    public LabelFilterView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
