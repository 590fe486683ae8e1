/*
 * Builds a horizontal row of equal-width tab titles, one per addTab call. A tap on a tab passes
 * its index to onTabClicked, which notifies whichever of the two listener kinds is set; subclasses
 * override that hook to change what a tap does. The TextViews are kept in order in a list that
 * subclasses and callers can reach.
 */
package com.gallelia.xt.widget.filterpopup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Row of filter tab titles (no popups); reports the tapped tab.
public class PopFakeTabFilterView extends LinearLayout {
    public interface OnFilterClickListener {
        void onFilterClick(int tabIndex);
    }

    public interface FakeTabFilterClickListener {
        void onTabClick(int position);
    }

    protected final List<TextView> textViews = new ArrayList<>();
    private OnFilterClickListener filterClickListener;
    private FakeTabFilterClickListener tabClickListener;

    public PopFakeTabFilterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PopFakeTabFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(String title) {
        // The index is the tab count before adding, so the first tab is 0 and indices match
        // positions in textViews.
        final int index = textViews.size();
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(v -> onTabClicked(index));
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textViews.add(tv);
    }

    protected void onTabClicked(int index) {
        if (filterClickListener != null) filterClickListener.onFilterClick(index);
        if (tabClickListener != null) tabClickListener.onTabClick(index);
    }

    public List<TextView> getTextViewLists() {
        return textViews;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        filterClickListener = listener;
    }

    /**
     * Both setter overloads take a listener with one int argument, so a bare lambda matches both;
     * callers must pass a typed listener or cast.
     */
    public void setOnFilterClickListener(FakeTabFilterClickListener listener) {
        tabClickListener = listener;
    }
}
