package com.gallelia.xt.widget;

// Stands in for xt's missing GuideBubble, with the members its callers use.
public class GuideBubble extends com.gallelia.xt.widget.GuideComponent {
}
