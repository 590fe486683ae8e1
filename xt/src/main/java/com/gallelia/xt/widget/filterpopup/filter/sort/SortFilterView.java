package com.gallelia.xt.widget.filterpopup.filter.sort;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelia.xt.widget.filterpopup.filterbean.FilterTabBean;

import java.util.ArrayList;
import java.util.List;

// Single-choice option list of a filter popup.
public class SortFilterView extends LinearLayout {
    public interface OnOptionListener {
        void onOption(FilterTabBean parent, FilterTabBean option);
    }

    protected List<FilterTabBean> data = new ArrayList<>();
    protected OnOptionListener listener;

    public SortFilterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
    }

    public SortFilterView(Context context, AttributeSet attrs) {
        this(context);
    }

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    public void setData(List<FilterTabBean> list) {
        data = list == null ? new ArrayList<>() : list;
        // Callers may set data from a worker thread (the city list is parsed on one): View.post before the
        // popup is attached could be lost, so the options are shown through the main looper.
        new Handler(Looper.getMainLooper()).post(() -> showOptions(null, data));
    }

    protected void showOptions(final FilterTabBean parent, List<FilterTabBean> options) {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (final FilterTabBean option : options) {
            TextView tv = new TextView(getContext());
            tv.setText(option.getName());
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(v -> onOptionClick(parent, option));
            addView(tv);
        }
    }

    protected void onOptionClick(FilterTabBean parent, FilterTabBean option) {
        if (listener != null) listener.onOption(parent, option);
    }
}
