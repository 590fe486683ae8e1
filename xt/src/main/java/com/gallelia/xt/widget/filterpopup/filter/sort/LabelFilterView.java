package com.gallelia.xt.widget.filterpopup.filter.sort;

import android.content.Context;
import android.util.AttributeSet;

// Option list of the "筛选" tab (option groups open to their labels).
public class LabelFilterView extends com.gallelia.xt.widget.filterpopup.filter.city.CityFilterView {
    public LabelFilterView(Context context) {
        super(context);
    }

    public LabelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
