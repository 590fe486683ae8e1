package com.gallelia.xt.widget.headup;

// Stands in for xt's missing HeadUpItem, with the members its callers use.
public class HeadUpItem {
}
