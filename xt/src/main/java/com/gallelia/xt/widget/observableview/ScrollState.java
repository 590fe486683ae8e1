package com.gallelia.xt.widget.observableview;

// Stands in for xt's missing ScrollState, with the members its callers use.
public enum ScrollState {
}
