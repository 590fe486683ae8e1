package com.gallelia.xt.widget.observableview;

// Scroll state of an observable list.
public enum ScrollState {
    STOP, UP, DOWN
}
