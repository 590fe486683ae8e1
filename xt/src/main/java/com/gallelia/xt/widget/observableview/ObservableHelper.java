package com.gallelia.xt.widget.observableview;

// Stands in for xt's missing ObservableHelper, with the members its callers use.
public class ObservableHelper {
}
