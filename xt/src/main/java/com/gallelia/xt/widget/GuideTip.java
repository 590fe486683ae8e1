package com.gallelia.xt.widget;

// Stands in for xt's missing GuideTip, with the members its callers use.
public class GuideTip extends com.gallelia.xt.widget.GuideComponent {
}
