package com.gallelia.xt.widget.filterpopup.listener;

// Stands in for xt's missing OnFilterChangedListener, with the members its callers use.
public interface OnFilterChangedListener {
}
