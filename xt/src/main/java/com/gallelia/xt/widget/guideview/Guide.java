package com.gallelia.xt.widget.guideview;

// Stands in for xt's missing Guide, with the members its callers use.
public class Guide {
}
