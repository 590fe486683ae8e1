/*
 * SortFilterView subclass with no behaviour of its own; both constructors only pass to the
 * superclass, so it lists options the same way.
 */
package com.gallelia.xt.widget.filterpopup.filter.type;

import android.content.Context;
import android.util.AttributeSet;

import com.gallelia.xt.widget.filterpopup.filter.sort.SortFilterView;

// Option list of the "类型" tab.
public class TypeFilterView extends SortFilterView {
    public TypeFilterView(Context context) {
        super(context);
    }

    public TypeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
