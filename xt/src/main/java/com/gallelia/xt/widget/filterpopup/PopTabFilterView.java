/*
 * Turns the tab row into a filter bar: addFilterTab adds a title tab and builds an option view for
 * it, and a tap shows that view in a popup dropped below the bar. Choosing an option closes the
 * popup, puts the option's name on its tab and reports the choice to both filter listeners.
 * Setting either click listener declared here takes over the tap, and the caller then opens popups
 * through showPopup. Opening a popup closes any earlier one first.
 */
package com.gallelia.xt.widget.filterpopup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallelia.xt.widget.filterpopup.filter.city.CityFilterView;
import com.gallelia.xt.widget.filterpopup.filter.sort.LabelFilterView;
import com.gallelia.xt.widget.filterpopup.filter.sort.SortFilterView;
import com.gallelia.xt.widget.filterpopup.filter.type.TypeFilterView;
import com.gallelia.xt.widget.filterpopup.filterbean.FilterTabBean;
import com.gallelia.xt.widget.filterpopup.listener.FilterClickListener;
import com.gallelia.xt.widget.filterpopup.listener.OnFilterChangedListener;

import java.util.ArrayList;
import java.util.List;

// Filter bar: tab titles, each opening an option popup below; a choice updates the tab and is reported.
public class PopTabFilterView extends PopFakeTabFilterView {
    public interface OnFilterClickListener {
        void onFilterClick(int tabIndex);
    }

    public interface TabFilterClickListener {
        void onTabClick(int position);
    }

    private final List<View> popViews = new ArrayList<>();
    private PopupWindow popup;
    private FilterClickListener filterListener;
    private OnFilterChangedListener changedListener;
    private OnFilterClickListener onFilterClickListener;
    private TabFilterClickListener tabFilterClickListener;

    public PopTabFilterView(Context context) {
        super(context);
    }

    public PopTabFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFilterTab(final String title, List<? extends Object> options, int popupType, int filterType) {
        // Tab indices come from the number of option views, so they line up with textViews only
        // while every tab is added here and never through addTab directly.
        final int index = popViews.size();
        addTab(title);
        // Popup type 3 selects TypeFilterView, 4 CityFilterView, 2 LabelFilterView, and any other
        // value SortFilterView.
        SortFilterView view = popupType == 3 ? new TypeFilterView(getContext())
                : popupType == 4 ? new CityFilterView(getContext())
                : popupType == 2 ? new LabelFilterView(getContext()) : new SortFilterView(getContext());
        List<FilterTabBean> beans = new ArrayList<>();
        // Options that are not FilterTabBean instances are dropped without notice.
        for (Object o : options) if (o instanceof FilterTabBean) beans.add((FilterTabBean) o);
        view.setData(beans);
        view.setOnOptionListener((parent, option) -> {
            dismissPopup();
            textViews.get(index).setText(option.getName());
            String code = option.getCode();
            if (filterListener != null)
                filterListener.onFilterSelected(index, title, popupType == 4 && parent != null ? parent.getName() : code, option.getName());
            if (changedListener != null) changedListener.onFilterChanged(index, title, code, option.getName());
        });
        popViews.add(view);
    }

    @Override
    protected void onTabClicked(int index) {
        if (onFilterClickListener != null) onFilterClickListener.onFilterClick(index);
        if (tabFilterClickListener != null) tabFilterClickListener.onTabClick(index);
        // This override skips the inherited listeners, so ones set through the base class setters
        // are not called here. The popup opens by itself only when neither listener of this class
        // is set.
        if (onFilterClickListener == null && tabFilterClickListener == null) showPopup(index);
    }

    public List<View> getPopViewLists() {
        return popViews;
    }

    public void setFilterListener(FilterClickListener listener) {
        filterListener = listener;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener listener) {
        changedListener = listener;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        onFilterClickListener = listener;
    }

    public void setOnFilterClickListener(TabFilterClickListener listener) {
        tabFilterClickListener = listener;
    }

    public void showPopup(int index) {
        if (index < 0 || index >= popViews.size()) return;
        dismissPopup();
        View view = popViews.get(index);
        // A view can have only one parent, so the option view is taken out of any earlier popup's
        // ScrollView before being wrapped again.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // The options scroll in the room under the bar, so the popup stays below it.
        ScrollView scroll = new ScrollView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                Rect frame = new Rect();
                int[] at = new int[2];
                PopTabFilterView.this.getWindowVisibleDisplayFrame(frame);
                PopTabFilterView.this.getLocationOnScreen(at);
                // Room is the visible frame's bottom minus the bar's bottom edge: a frame bottom
                // of 1920 with a bar top of 300 and height of 120 gives an AT_MOST limit of 1500
                // px.
                int room = frame.bottom - at[1] - PopTabFilterView.this.getHeight();
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(room, MeasureSpec.AT_MOST));
            }
        };
        scroll.addView(view);
        popup = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside touch lets a tap outside the popup close
        // it.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(this);
    }

    public void showFilterPopup(int index) {
        showPopup(index);
    }

    public boolean isPopupShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismissPopup() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }
}
