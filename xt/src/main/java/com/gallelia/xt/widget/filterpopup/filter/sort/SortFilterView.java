package com.gallelia.xt.widget.filterpopup.filter.sort;

// Stands in for xt's missing SortFilterView, with the members its callers use.
public class SortFilterView extends android.widget.LinearLayout {
    public SortFilterView(android.content.Context context) {
        super(context);
    }

    public SortFilterView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
