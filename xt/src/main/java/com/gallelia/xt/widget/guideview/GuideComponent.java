package com.gallelia.xt.widget.guideview;

// Stands in for xt's missing GuideComponent, with the members its callers use.
public interface GuideComponent {
}
