package com.gallelia.xt.widget.filterpopup.filter.city;

// Stands in for xt's missing CityFilterView, with the members its callers use.
public class CityFilterView extends android.widget.LinearLayout {
    public CityFilterView(android.content.Context context) {
        super(context);
    }

    public CityFilterView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
