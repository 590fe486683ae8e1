package com.gallelia.xt.widget;

// Stands in for xt's missing GuideComponent, with the members its callers use.
public class GuideComponent {
}
