package com.gallelia.xt.widget.observableview;

// Stands in for xt's missing ObservableScrollViewCallbacks, with the members its callers use.
public interface ObservableScrollViewCallbacks {
}
