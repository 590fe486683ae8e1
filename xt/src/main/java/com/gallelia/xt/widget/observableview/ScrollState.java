package com.gallelia.xt.widget.observableview;

// Stands in for xt's missing scroll state of an observable list.
public enum ScrollState {
    STOP, UP, DOWN
}
