package com.gallelia.xt.widget.flowlayout;

// Stands in for xt's missing TagAdapter, with the members its callers use.
public class TagAdapter {
}
