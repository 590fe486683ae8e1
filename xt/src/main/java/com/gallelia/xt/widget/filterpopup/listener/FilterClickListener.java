package com.gallelia.xt.widget.filterpopup.listener;

// Listener of a chosen filter option (tab title, value, second-level value).
public interface FilterClickListener {
    void onFilterSelected(int tabIndex, String parentValue, String value, String secondValue);
}
