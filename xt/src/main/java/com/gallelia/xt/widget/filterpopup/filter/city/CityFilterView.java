/*
 * Two-level option list: picking a first-level option that has children replaces the list with
 * those children. Picking anything else reports it with its parent and then shows the first level
 * again.
 */
package com.gallelia.xt.widget.filterpopup.filter.city;

import android.content.Context;
import android.util.AttributeSet;

import com.gallelia.xt.widget.filterpopup.filter.sort.SortFilterView;
import com.gallelia.xt.widget.filterpopup.filterbean.FilterTabBean;

// Two-level option list (a first-level option opens its children).
public class CityFilterView extends SortFilterView {
    public CityFilterView(Context context) {
        super(context);
    }

    public CityFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onOptionClick(FilterTabBean parent, FilterTabBean option) {
        if (parent == null && option.getChildren() != null && !option.getChildren().isEmpty()) {
            showOptions(option, option.getChildren());
        } else {
            super.onOptionClick(parent, option);
            // Resetting here means a reopened popup starts from the first level.
            showOptions(null, data);
        }
    }
}
