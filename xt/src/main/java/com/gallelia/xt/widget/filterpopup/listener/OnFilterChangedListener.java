package com.gallelia.xt.widget.filterpopup.listener;

// Listener of a chosen filter option (tab name, option code, option name).
public interface OnFilterChangedListener {
    void onFilterChanged(int position, String tabName, String valueCode, String valueName);
}
