package com.gallelia.xt.widget.guideview;

// Stands in for xt's missing GuideBuilder, with the members its callers use.
public class GuideBuilder {
}
