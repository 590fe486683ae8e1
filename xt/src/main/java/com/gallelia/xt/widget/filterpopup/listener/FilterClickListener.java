package com.gallelia.xt.widget.filterpopup.listener;

// Stands in for xt's missing FilterClickListener, with the members its callers use.
public interface FilterClickListener {
}
